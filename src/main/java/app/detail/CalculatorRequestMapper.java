package app.detail;

import app.ads2.AdRequest;
import app.ads2.AdSource;
import app.tracking.AdDetailResult;

import J5.AdType;

public final class CalculatorRequestMapper<T, R> implements jr.h_2 {
    public final String adId;
    public final boolean includeAll;
    public final GetAdDetailUseCase useCase;

    public CalculatorRequestMapper(GetAdDetailUseCase getAdDetailUseCase, String str, boolean z) {
        this.useCase = getAdDetailUseCase;
        this.adId = str;
        this.includeAll = z;
    }

    @Override
    public final Object apply(Object obj) {
        Boolean bool = (Boolean) obj;
        // The flag only counts for COCHES; for other ad types false is always sent.
        boolean isCoches = bool.booleanValue() && this.useCase.c == AdType.COCHES;
        AdDetailResult adDetailResult = (AdDetailResult) this.useCase.b.b().b();
        // With no cached result the user id is sent as null; otherwise the int from o() is sent as
        // a string.
        return this.useCase.a.fetchAdDetail(new AdRequest(this.adId, isCoches, this.includeAll, adDetailResult != null ? Integer.valueOf(adDetailResult.a.o()).toString() : null), AdSource.Default.INSTANCE);
    }
}
