/*
 * Holds the handlers that the deep-link dispatcher calls once a link's loads finish. Each success
 * opens a screen through navigator; each error is logged and then leads to the search results or
 * to home. The view model owns disposables and a MainScope for that work, and onCleared disposes
 * the Rx subscriptions added to disposables. The campaign and newsletter loaders suspend and use
 * runCatching to turn a thrown error into the home fallback.
 */
package dispatcher

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.callback.FilterProvider
import app.form.model.SearchFilter
import app.navigation2.DeepLinks
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import logging.Logger

/**
 * Holds what DeepLinkingDispatcherActivity needs to act on a link, and outlives it: the loads
 * that a link starts end in a screen opened by [navigator] (also [notifier]), or home on failure.
 */
class OfferViewModel(
    val destinationResolver: DestinationResolver,
    val navigator: DeepLinkScreens,
    val user: LoggedUser,
    val searchSession: SearchSession,
    private val filterProvider: FilterProvider,
    val webUrlResolver: LinkResolver,
    val urlResolver: LinkResolver,
    val adRepository: DeepLinkAdRepository,
    val instantOffers: InstantOffers,
    val vehicleRepository: VehicleTypeRepository,
    val mobilityTracker: MobilityTracker,
    val tracker: DeepLinkTracker,
    private val campaigns: CampaignLoader,
    val uiScheduler: Scheduler,
) : ViewModel() {

    /**
     * Both getters return the same objects as navigator and adRepository, so either name reaches
     * one instance.
     */
    val notifier: DeepLinkScreens get() = navigator
    val adLoader: DeepLinkAdRepository get() = adRepository
    /**
     * Subscriptions added here are all disposed together in onCleared.
     */
    val disposables = CompositeDisposable()
    /**
     * MainScope runs its coroutines on the main dispatcher with a supervisor job.
     */
    val scope: CoroutineScope = MainScope()

    fun openSearchResults(filter: SearchFilter) {
        filterProvider.setFilter(filter)
        navigator.openUri(DeepLinks.searchUri)
    }

    /**
     * Unlike onError, a failed search still opens the search section instead of home.
     */
    fun onSearchResultsError(error: Throwable, query: String) {
        Logger.error(error, "Search for \"$query\" failed")
        navigator.openUri(DeepLinks.searchUri)
    }

    fun openIntentEvent(intentEvent: Intent) = navigator.openIntent(intentEvent)

    fun onIntentEventError(error: Throwable) = onError(error, "Web link not resolved")

    fun openResolvedUri(uri: Uri) = navigator.openUri(uri)

    fun onUnresolvedUri(error: Throwable, uri: Uri) = onError(error, "Link not resolved: $uri")

    fun trackAdDetail(detail: Intent, source: String?) = tracker.trackAdDetail(detail, source)

    /** A lead (a logged user, with a contact id) opens the ad's detail with its contact. */
    fun showAdDetail(detail: Intent, isLead: Boolean, contactId: String?, adId: String, source: String?) {
        // Both conditions are needed: with isLead true but contactId null, the plain detail intent
        // opens. contactId is passed as openContact's contactType and source as its origin.
        if (isLead && contactId != null) navigator.openContact(adId, source, contactId) else navigator.openIntent(detail)
    }

    fun onAdDetailError(error: Throwable) = onError(error, "Ad detail not loaded")

    fun onAdLoadError(error: Throwable) = onError(error, "Ad not loaded")

    fun openAdDetail(ad: DeepLinkAd, adId: String) = navigator.openIntent(ad.toDetail())

    fun onTalraDorError(error: Throwable) = onError(error, "Instant offer not loaded")

    fun openTalraDor(offer: Intent, talraDorId: String) = navigator.openIntent(offer)

    suspend fun loadCampaign(campaignId: String, origin: String?) {
        // On success the returned Uri opens; any failure goes to onError, which logs it and opens
        // home.
        runCatching { campaigns.loadCampaign(campaignId, origin) }
            .onSuccess(navigator::openUri)
            .onFailure { onError(it, "Campaign $campaignId not loaded") }
    }

    suspend fun loadNewsFilters(newsletterId: String) {
        runCatching { campaigns.loadNewsFilters(newsletterId) }
            .onSuccess(navigator::openUri)
            .onFailure { onError(it, "Newsletter $newsletterId not loaded") }
    }

    /**
     * All the error handlers except onSearchResultsError end here: the error is logged, then home
     * opens.
     */
    private fun onError(error: Throwable, message: String) {
        Logger.error(error, message)
        navigator.openHome()
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
