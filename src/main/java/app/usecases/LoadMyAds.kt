package app.usecases

import app.filter.state.Deferred
import app.myads.MyAds
import interactors.LoadMyAdsInteractor
import kotlinx.coroutines.reactive.awaitFirst

/**
 * The signed-in user's ads, once; fails when nobody is signed in.
 */
class LoadMyAds(private val loadMyAdsInteractor: LoadMyAdsInteractor) {
    suspend operator fun invoke(): Deferred<MyAds, Throwable> =
        try {
            Deferred.Success(MyAds(loadMyAdsInteractor.provide().awaitFirst()))
        } catch (e: Exception) {
            Deferred.Failure(e)
        }
}
