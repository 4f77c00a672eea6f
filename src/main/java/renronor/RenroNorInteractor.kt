package renronor

import app.ads2.AdDetailRepository
import app.domain.models.LoggedUserAgent
import contact.AnonymousUserHolder
import io.reactivex.rxjava3.core.Maybe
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

    /**
     * Emits once after each contact with the seller of the ad, when it has ads to recommend; fails
     * with NoSuchElementException otherwise.
     */
    operator fun invoke(adId: String): Single<ContactRecommendation> =
        Maybe.fromCallable { adId.takeIf { metricsAgent.takeContacted(it) } }
            .flatMap { adDetailRepository.fetchAdDetailById(it).toMaybe() }
            .filter { !it.similarAds.isNullOrEmpty() }
            .toSingle()
            .map { ContactRecommendation(isEmail = it.phone.isNullOrBlank()) }
}
