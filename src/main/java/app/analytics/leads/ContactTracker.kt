/*
 * Turns a contact click or a lead on an ad into analytics. The origin's subtype chooses an event
 * builder, and sendMetrics feeds it the ad detail and bconf, loaded together off the main thread,
 * before dispatching the result. A few lead origins dispatch a fixed event at once instead. Each
 * entry point then reports to the metrics agent and stores the ad id as last contacted in a
 * main-scope coroutine, without waiting for the asynchronous event.
 */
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
import contact.ContactOrigin
import timber.log.Timber
import tracking.AnalyticsEvent

class ContactTracker(
    private val adDetailRepository: AdDetailRepository,
    private val bconfRepository: BconfRepository,
    private val metricsAgent: MetricsAgent,
    private val saveLastContactedAdIdUseCase: SaveLastContactedAdIdUseCase,
    val dispatcher: EventDispatcher,
) {
    var originView: ContactOrigin? = null
    /**
     * MainScope runs the last-contacted saves on the main dispatcher under a supervisor job, so
     * one failed save does not cancel later ones.
     */
    private val scope = MainScope()

    /**
     * The parameter shadows the originView property. Origins not listed, such as Home or Chat,
     * send no click event but are still counted and saved. hitInformation is only used by the
     * Search, SimilarAds and Profile builders.
     */
    fun trackTrackClicked(originView: ContactOrigin, adId: String, hitInformation: String) {
        // Map the origin view to its click event
        when (originView) {
            is ContactOrigin.AdFavoriteAdded -> sendMetrics(adId, AdFavoriteClickEvents(2))
            is ContactOrigin.UrlParams -> sendMetrics(adId, UrlParamsClickMapper(originView.provinces))
            is ContactOrigin.AdsList -> sendMetrics(adId, AdsListClickMappers(originView.provinces, 0))
            is ContactOrigin.Search -> sendMetrics(adId, ProvinceSlugMapper(hitInformation, originView.provinces))
            is ContactOrigin.SimilarAds -> sendMetrics(adId, SimilarAdsClickMapper(hitInformation, originView.provinces))
            is ContactOrigin.Profile -> sendMetrics(adId, ProfileClickMapper(originView.provinces, hitInformation))
            is ContactOrigin.Recommendations -> sendMetrics(adId, RecommendationsClickMappers(originView.provinces, 0))
            is ContactOrigin.RelatedAds -> sendMetrics(adId, RelatedAdsClickMapper(originView.provinces))
            is ContactOrigin.AlertMatch -> sendMetrics(adId, AlertMatchClickMappers(originView.provinces, 0))
            else -> Unit
        }

        // Runs for every origin, including those that send no click event.
        metricsAgent.trackContactClicked(adId)

        // Save last contacted ad id
        saveLastContactedAdId(adId)
    }

    /**
     * Financing, Insurance and Warranty dispatch their events synchronously without loading the
     * ad, so they cannot fail on a missing ad or bconf.
     */
    fun trackLead(originView: ContactOrigin, adId: String) {
        // Map the origin view to its lead event; some origins dispatch a fixed event directly
        when (originView) {
            is ContactOrigin.AdFavoriteAdded -> sendMetrics(adId, AdFavoriteLeadEvents(1))
            is ContactOrigin.SavedSearch -> sendMetrics(adId, SavedSearchLeadMappers(originView.provinces, 0))
            is ContactOrigin.Home -> sendMetrics(adId, HomeLeadMappers(originView.provinces, 0))
            is ContactOrigin.RecentSearches -> sendMetrics(adId, RecentSearchesLeadMapper(originView.provinces))
            is ContactOrigin.Chat -> sendMetrics(adId, ChatLeadMapper)
            is ContactOrigin.Notification -> sendMetrics(adId, NotificationLeadMappers(0, originView.provinces))
            is ContactOrigin.AdsList -> sendMetrics(adId, AdsListLeadMappers(originView.provinces, 0))
            is ContactOrigin.Profile -> sendMetrics(adId, ProfileLeadEvents(2))
            is ContactOrigin.Comparison -> sendMetrics(adId, ComparisonLeadEvents(1))
            is ContactOrigin.Financing -> dispatcher.dispatch(FinancingLeadEvent())
            is ContactOrigin.Insurance -> dispatcher.dispatch(InsuranceLeadEvent())
            is ContactOrigin.Warranty -> dispatcher.dispatch(WarrantyLeadEvent())
            is ContactOrigin.Dealer -> sendMetrics(adId, DealerLeadMapper(originView.provinces))
            is ContactOrigin.AlertMatch -> sendMetrics(adId, AlertMatchLeadMapper(originView.provinces))
            else -> Unit
        }

        metricsAgent.trackLeadTriggered(adId)

        // Save last contacted ad id
        saveLastContactedAdId(adId)
    }

    private fun saveLastContactedAdId(adId: String) {
        scope.launch {
            saveLastContactedAdIdUseCase(adId)
        }
    }

    /**
     * Loads the ad detail together with the bconf and dispatches the event built from both.
     */
    private fun sendMetrics(adId: String, mapEvent: Function2<AdDetail, BadgeConfig, AnalyticsEvent>) {
        // zip emits only once both loads succeed, and if either fails no event is sent. Without
        // observeOn, the mapper and the dispatch run on whichever thread delivers the zipped pair.
        Singles.zip(
            adDetailRepository.fetchAdDetailById(adId),
            bconfRepository.getBconf()
        )
            .subscribeOn(Schedulers.io())
            .subscribe({ (detail, config) ->
                dispatcher.dispatch(mapEvent(detail, config))
            }, {
                // Failures are only logged, so tracking never throws into the caller.
                Timber.e(it, "error")
            })
    }
}
