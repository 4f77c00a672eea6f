package app.detail

import app.ads2.AdDetailRepository
import app.domain.models.LoggedUserAgent
import app.filter.state.Deferred
import flavor.AdType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import kotlinx.coroutines.rx3.await
import model.AdDetail

/**
 * Reads one ad's detail. The signed-in user's own ads are asked for as the owner's (on cars only),
 * so the backend answers with what only the owner sees.
 */
class GetAdDetailUseCase(
    @JvmField val adDetailRepository: AdDetailRepository,
    @JvmField val loggedUserAgent: LoggedUserAgent,
    @JvmField val adType: AdType,
) {
    fun getAdDetail(adId: String, includeAll: Boolean = false): Single<AdDetail> =
        Single.fromCallable(ContainsCheckCallable(this, adId))
            .flatMap(CalculatorRequestMapper<Boolean, SingleSource<AdDetail>>(this, adId, includeAll))

    operator fun invoke(adId: String): Single<AdDetail> = getAdDetail(adId)

    /** The detail, or the error that kept it from loading. */
    suspend operator fun invoke(adId: String, includeAll: Boolean): Deferred<AdDetail, Throwable> =
        try {
            Deferred.Success(getAdDetail(adId, includeAll).await())
        } catch (e: Exception) {
            Deferred.Failure(e)
        }
}
