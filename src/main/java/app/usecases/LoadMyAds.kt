package app.usecases

import app.filter.state.Deferred
import app.myads.MyAds
import interactors.LoadMyAdsInteractor
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx3.await
import talrador.GetTalraDorAppraisalUseCase
import talrador.TalraDorAppraisalResult
import talrador.TalraDorInfo

/**
 * The signed-in user's ads, once, with the instant offer made for the published one; fails when
 * nobody is signed in.
 */
class LoadMyAds(private val loadMyAdsInteractor: LoadMyAdsInteractor, private val getAppraisal: GetTalraDorAppraisalUseCase) {
    suspend operator fun invoke(): Deferred<MyAds, Throwable> =
        try {
            val ads = MyAds(loadMyAdsInteractor.provide().awaitFirst())
            val offer = ads.activeAd?.id?.toString()?.let { id ->
                (getAppraisal(id).await() as? TalraDorAppraisalResult.Available)?.let { TalraDorInfo(it.auctionId ?: id, id, null, price = it.price) }
            }
            Deferred.Success(ads.copy(offer = offer))
        } catch (e: Exception) {
            Deferred.Failure(e)
        }
}
