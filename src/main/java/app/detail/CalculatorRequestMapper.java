package app.detail;

import app.ads2.TitledKeywordsTarget;
import app.ads2.MapLocationTarget;
import app.tracking.AdDetailResult;

import flavor.AdType;

public final class CalculatorRequestMapper<T, R> implements io.reactivex.rxjava3.functions.Function<T, R> {
    public final String adId;
    public final boolean includeAll;
    public final GetAdDetailUseCase useCase;

    public CalculatorRequestMapper(GetAdDetailUseCase getAdDetailUseCase, String str, boolean z) {
        this.useCase = getAdDetailUseCase;
        this.adId = str;
        this.includeAll = z;
    }

    @Override
    public final R apply(T obj) {
        Boolean bool = (Boolean) obj;
        // The flag only counts for COCHES; for other ad types false is always sent.
        boolean isCoches = bool.booleanValue() && this.useCase.c == AdType.COCHES;
        AdDetailResult adDetailResult = (AdDetailResult) this.useCase.b.loggedUser().orElse(null);
        // With no signed-in user the user id is sent as null; otherwise the user id is sent as
        // a string.
        return (R) this.useCase.a.fetchAdDetail(new TitledKeywordsTarget(this.adId, this.includeAll, isCoches, adDetailResult != null ? Integer.valueOf(adDetailResult.getUser().getId()).toString() : null), MapLocationTarget.CacheOrNetwork);
    }
}
