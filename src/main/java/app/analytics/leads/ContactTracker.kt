package app.analytics.leads

import model.AdDetail
import app.ads2.AdDetailRepository
import app.filter.state.BadgeConfig
import bconf.BconfRepository
import events.EventDispatcher
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import contact.SaveLastContactedAdIdUseCase
import metrics.MetricsAgent
import contact.ContactOrigin as AdFavoriteState
import timber.log.Timber
import tracking.AnalyticsEvent

/**
 * Reports contact clicks and leads: a per-origin analytics event, a metrics-agent call and the
 * last contacted ad id.
 */
class ContactTracker(
    private val adDetailRepository: AdDetailRepository,
    private val bconfRepository: BconfRepository,
    private val metricsAgent: MetricsAgent,
    private val saveLastContactedAdIdUseCase: SaveLastContactedAdIdUseCase,
    val dispatcher: EventDispatcher,
) {
    var originView: AdFavoriteState? = null
    /**
     * MainScope uses a SupervisorJob on the main dispatcher, so one failed save does not cancel
     * later saves.
     */
    private val scope = MainScope()

    /**
     * Origins without a mapper send no event but still count the click and save the ad id. The
     * event is dispatched asynchronously, so it may arrive after both.
     */
    fun trackTrackClicked(originView: AdFavoriteState, adId: String, hitInformation: String) {
        // Map the origin view to its click event
        when (originView) {
            is AdFavoriteState.AdFavoriteAdded -> sendMetrics(adId, AdFavoriteClickEvents(2))
            is AdFavoriteState.UrlParams -> sendMetrics(adId, UrlParamsClickMapper(originView.provinces))
            is AdFavoriteState.AdsList -> sendMetrics(adId, AdsListClickMappers(originView.provinces, 0))
            is AdFavoriteState.Search -> sendMetrics(adId, ProvinceSlugMapper(hitInformation, originView.provinces))
            is AdFavoriteState.SimilarAds -> sendMetrics(adId, SimilarAdsClickMapper(hitInformation, originView.provinces))
            is AdFavoriteState.Profile -> sendMetrics(adId, ProfileClickMapper(originView.provinces, hitInformation))
            is AdFavoriteState.Recommendations -> sendMetrics(adId, RecommendationsClickMappers(originView.provinces, 0))
            is AdFavoriteState.RelatedAds -> sendMetrics(adId, RelatedAdsClickMapper(originView.provinces))
            is AdFavoriteState.AlertMatch -> sendMetrics(adId, AlertMatchClickMappers(originView.provinces, 0))
            else -> Unit
        }

        metricsAgent.trackContactClicked(adId)

        // Save last contacted ad id
        saveLastContactedAdId(adId)
    }

    /**
     * Financing, Insurance and Warranty dispatch at once without loading the ad. Other mapped
     * origins wait for the ad and bconf. Chat uses ServiceDefinitions kind 0, which ignores the
     * bconf.
     */
    fun trackLead(originView: AdFavoriteState, adId: String) {
        // Map the origin view to its lead event; some origins dispatch a fixed event directly
        when (originView) {
            is AdFavoriteState.AdFavoriteAdded -> sendMetrics(adId, AdFavoriteLeadEvents(1))
            is AdFavoriteState.SavedSearch -> sendMetrics(adId, SavedSearchLeadMappers(originView.provinces, 0))
            is AdFavoriteState.Home -> sendMetrics(adId, HomeLeadMappers(originView.provinces, 0))
            is AdFavoriteState.RecentSearches -> sendMetrics(adId, RecentSearchesLeadMapper(originView.provinces))
            is AdFavoriteState.Chat -> sendMetrics(adId, ChatLeadMapper)
            is AdFavoriteState.Notification -> sendMetrics(adId, NotificationLeadMappers(0, originView.provinces))
            is AdFavoriteState.AdsList -> sendMetrics(adId, AdsListLeadMappers(originView.provinces, 0))
            is AdFavoriteState.Profile -> sendMetrics(adId, ProfileLeadEvents(2))
            is AdFavoriteState.Comparison -> sendMetrics(adId, ComparisonLeadEvents(1))
            is AdFavoriteState.Financing -> dispatcher.dispatch(FinancingLeadEvent())
            is AdFavoriteState.Insurance -> dispatcher.dispatch(InsuranceLeadEvent())
            is AdFavoriteState.Warranty -> dispatcher.dispatch(WarrantyLeadEvent())
            is AdFavoriteState.Dealer -> sendMetrics(adId, DealerLeadMapper(originView.provinces))
            is AdFavoriteState.AlertMatch -> sendMetrics(adId, AlertMatchLeadMapper(originView.provinces))
            else -> Unit
        }

        metricsAgent.trackLeadTriggered(adId)

        // Save last contacted ad id
        saveLastContactedAdId(adId)
    }

    private fun saveLastContactedAdId(adId: String) {
        // Fire and forget: the caller returns before the id is saved.
        scope.launch {
            saveLastContactedAdIdUseCase(adId)
        }
    }

    /**
     * Loads the ad detail together with the bconf and dispatches the event built from both.
     */
    private fun sendMetrics(adId: String, mapEvent: Function2<AdDetail, BadgeConfig, AnalyticsEvent>) {
        // Both loads must succeed; if either fails, nothing is dispatched. Without observeOn,
        // dispatch runs on the thread that delivers the result, not the main thread.
        Singles.zip(
            adDetailRepository.fetchAdDetailById(adId),
            bconfRepository.getBconf()
        )
            .subscribeOn(Schedulers.io())
            .subscribe({ (detail, config) ->
                dispatcher.dispatch(mapEvent(detail, config))
            }, {
                // Failures are only logged, and the event is not retried.
                Timber.e(it, "error")
            })
    }
}
