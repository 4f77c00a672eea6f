package renronor

import app.ads2.AdDetailRepository
import app.domain.models.LoggedUserAgent
import contact.AnonymousUserHolder
import io.reactivex.rxjava3.core.Single
import metrics.MetricsAgent as CacheStore

/**
 * Decides whether to recommend other ads after the user contacted the seller of one.
 */
class RenroNorInteractor(
    private val adDetailRepository: AdDetailRepository,
    private val metricsAgent: CacheStore,
    private val contactAgent: AnonymousUserHolder,
    private val loggedUserAgent: LoggedUserAgent
) {
    /** How the seller of the ad was reached: by mail when the ad gives no phone. */
    data class ContactRecommendation(val isEmail: Boolean)

    /** Emits when the ad has ads to recommend; fails with NoSuchElementException otherwise. */
    operator fun invoke(adId: String): Single<ContactRecommendation> =
        adDetailRepository.fetchAdDetailById(adId)
            .filter { !it.similarAds.isNullOrEmpty() }
            .toSingle()
            .map { ContactRecommendation(isEmail = it.phone.isNullOrBlank()) }
}
