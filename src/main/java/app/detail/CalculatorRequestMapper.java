/*
 * Maps the ad-owner check to an ad-detail fetch in a reactive chain. It combines the boolean with
 * the use case's ad type and the signed-in user's id. It then asks the repository for the ad with
 * a cache-or-network policy.
 */
package app.detail;

import app.ads2.TitledKeywordsTarget;
import app.ads2.MapLocationTarget;
import app.tracking.AdDetailResult;

import flavor.AdType;

public final class CalculatorRequestMapper<T, R> implements io.reactivex.rxjava3.functions.Function<T, R> {
    public final String adId;
    public final boolean includeAll;
    public final GetAdDetailUseCase useCase;

    public CalculatorRequestMapper(GetAdDetailUseCase getAdDetailUseCase, String adId, boolean includeAll) {
        this.useCase = getAdDetailUseCase;
        this.adId = adId;
        this.includeAll = includeAll;
    }

    @Override
    public final R apply(T ownAdResult) {
        Boolean isOwnAd = (Boolean) ownAdResult;
        // Owner mode needs both a true check and the specific ad type; a true check for another ad
        // type still fetches as a non-owner.
        boolean isOwner = isOwnAd.booleanValue() && this.useCase.adType == AdType.COCHES;
        // With no signed-in user this gives null, which the next line turns into a null user id.
        AdDetailResult adDetailResult = this.useCase.loggedUserAgent.loggedUser().orElse(null);
        // With no signed-in user the user id is sent as null; otherwise the user id is sent as
        // a string.
        return (R) this.useCase.adDetailRepository.fetchAdDetail(new TitledKeywordsTarget(this.adId, this.includeAll, isOwner, adDetailResult != null ? Integer.valueOf(adDetailResult.getUser().getId()).toString() : null), MapLocationTarget.CacheOrNetwork);
    }
}
