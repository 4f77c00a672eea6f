/*
 * Receives deep-link intents, maps each link's URL to a SearchType destination and runs the
 * matching view-model action. The first intent goes through requireConsentsCoroutine inside
 * lifecycleScope, while later intents from onNewIntent go straight to dispatchDeeplink.
 * dispatchDeeplink gets the OfferViewModel lazily and resolves the destination. It then runs that
 * destination's branch, usually a direct navigator, notifier or tracker call, or an Rx chain whose
 * subscription goes into the view model's disposables, and afterwards tracks the URL and marks any
 * Knocker notification read. The activity finishes at the end of each dispatch without waiting for
 * that work.
 */
package coches.net.deeplinking.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.oblera.knocker.android.Knocker
import consents.ConsentsManager
import app.error.requireConsentsCoroutine
import deeplink.SearchType
import deeplink.UnknownDeepLinkException
import dispatcher.OfferViewModel
import app.error.FilterException
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import app.navigation2.DeepLinks
import logging.Logger
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import breadcrumbs.BreadcrumbLogger

class DeepLinkingDispatcherActivity : BaseActivity() {

  /**
   * Resolved from Koin on first use only, so intents without data never create the view model.
   */
  private val viewModelLazy = lazy {
    get<OfferViewModel>()
  }
  val trackerLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().get<ConsentsManager>()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    BreadcrumbLogger.getInstance().log("DeepLinkingDispatcherActivity")
    // Read once so the coroutine dispatches the intent that started this activity, once consents
    // are loaded.
    val launchIntent = intent
    // Launched in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
    // before it completes.
    lifecycleScope.launch {
      requireConsentsCoroutine(launchIntent)
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Unlike onCreate, this path does not call requireConsentsCoroutine before dispatching.
    lifecycleScope.launch {
      dispatchDeeplink(this@DeepLinkingDispatcherActivity, intent)
    }
  }

  companion object {
    @JvmStatic
    fun dispatchDeeplink(deeplinkActivity: DeepLinkingDispatcherActivity, intent: Intent) {
      // Intents with no data URI skip dispatch and only log an error.
      val data = intent.data
      if (data != null) {
        val viewModel = deeplinkActivity.viewModelLazy.value
        val url = data.toString()

        // find returns null when no destination matches; that case is logged as an error and then
        // treated as SearchType.Unknown below.
        val destination = viewModel.destinationResolver.find(url)
        if (destination == null) {
          Logger.error(UnknownDeepLinkException("No destination found for $url"),
              "Deeplink unrecognized")
        }

        // Links that match no known destination are resolved remotely.
        when (val dest = destination ?: SearchType.Unknown) {
          is SearchType.Home -> viewModel.navigator.openHome()
          is SearchType.Favorites -> viewModel.navigator.openFavorites()
          is SearchType.Alerts -> viewModel.navigator.openAlerts()
          is SearchType.MyAds -> viewModel.navigator.openMyAds()
          is SearchType.Inbox -> viewModel.navigator.openInbox()
          is SearchType.SearchResults -> with(viewModel) {
            // The chain takes the current session, then its searches, then their change stream.
            // The query is applied to the first search emitted and turned into a filter, and
            // firstOrError stops after that one value or fails if the stream ends empty.
            val query = dest.query
            val repository = searchSession.repository
            disposables.add(repository.observe()
                .flatMap { session -> repository.searchesFor(session) }
                .flatMap { searches -> searches.changes() }
                .map { search -> search.withQuery(query) }
                .map { search -> search.toFilter() }
                .firstOrError()
                .observeOn(uiScheduler)
                .subscribe(
                    { filter -> openSearchResults(filter) },
                    { error -> onSearchResultsError(error, query) }
                ))
          }
          is SearchType.WebUrl -> with(viewModel) {
            // The whole original URL, not a parsed part of it, is passed to the web resolver.
            disposables.add(webUrlResolver.resolve(url)
                .observeOn(uiScheduler)
                .subscribe(
                    { intentEvent -> openIntentEvent(intentEvent) },
                    { error -> onIntentEventError(error) }))
          }
          is SearchType.Notifications -> with(viewModel) {
            // Logged-out users are sent to the fixed notifications URI instead of the in-app
            // screen.
            if (user.isLogged())
              notifier.openNotifications()
            else
              notifier.openUri(DeepLinks.userNotificationsUri)
          }
          is SearchType.Unknown -> with(viewModel) {
            // The success callback ignores the resolved value and opens this URI parsed from the
            // original link.
            val uri = Uri.parse(url)
            disposables.add(urlResolver.resolve(url)
                .observeOn(uiScheduler)
                .subscribe(
                    { openResolvedUri(uri) },
                    { error -> onUnresolvedUri(error, uri) }
                ))
          }
          is SearchType.AdDetail -> with(viewModel) {
            val adId = dest.id
            val isLogged = user.isLogged()
            val contactId = dest.contactId
            // A lead needs both a login and a contact id. Logged in with contactId null gives
            // false, and logged out gives false whatever contactId holds.
            val isLead = isLogged && contactId != null
            val source = dest.source
            // trackAdDetail runs in doOnSuccess before observeOn, so tracking happens on whatever
            // thread loadAdDetail emits on, before the detail is shown.
            adRepository.loadAdDetail(adId)
                .map { ad -> ad.toDetail() }
                .doOnSuccess { detail -> trackAdDetail(detail, source) }
                .observeOn(uiScheduler)
                .subscribe(
                    { detail -> showAdDetail(detail, isLead, contactId, adId, source) },
                    { error -> onAdDetailError(error) })
                .addTo(disposables)
          }
          is SearchType.Searches -> viewModel.navigator.openSearches()
          is SearchType.Profile -> viewModel.navigator.openProfile()
          is SearchType.Help -> with(viewModel) {
            // Logged-out users get the incoming link itself opened as a URI.
            if (user.isLogged()) navigator.openHelp()
            else notifier.openUri(Uri.parse(url))
          }
          is SearchType.Page -> with(viewModel) {
            navigator.openPage(dest.title, dest.document_id)
          }
          is SearchType.Mobility.Start -> viewModel.mobilityTracker.start()
          is SearchType.Mobility.Stop -> viewModel.mobilityTracker.stop()
          is SearchType.Mobility.Pause -> viewModel.mobilityTracker.pause()
          is SearchType.Mobility.Resume -> viewModel.mobilityTracker.resume()
          is SearchType.Mobility.Reset -> viewModel.mobilityTracker.reset()
          is SearchType.Mobility.SetCity -> viewModel.mobilityTracker.setCity(dest.place)
          is SearchType.Mobility.SetRadius -> viewModel.mobilityTracker.setRadius(dest.meters)
          is SearchType.Mobility.Clear -> viewModel.mobilityTracker.clear()
          is SearchType.Cars -> with(viewModel) {
            notifier.openCars(dest.brands)
          }
          is SearchType.CalvoVia -> with(viewModel) {
            // CalvoVia and CalvoViaList share the same fallback URI when logged out.
            if (user.isLogged()) notifier.openCalvoVia() else notifier.openUri(DeepLinks.calvoViaUri)
          }
          is SearchType.CalvoViaList -> with(viewModel) {
            if (user.isLogged()) notifier.openCalvoViaList() else notifier.openUri(DeepLinks.calvoViaUri)
          }
          is SearchType.ProfessionalInsertion -> with(viewModel) {
            if (user.isLogged()) notifier.openProfessionalInsertion() else notifier.openUri(
                DeepLinks.adProfessionalInsertionUri
            )
          }
          is SearchType.ProfessionalInsertionWithId -> with(viewModel) {
            // The id and type reach only the logged-in screen; logged-out users get the plain
            // professional insertion URI.
            if (user.isLogged()) notifier.openProfessionalInsertionWithId(dest.id, dest.type) else notifier.openUri(
                DeepLinks.adProfessionalInsertionUri
            )
          }
          is SearchType.Url -> with(viewModel) {
            val uri = Uri.parse(dest.url)
            notifier.openUrl(uri)
          }
          is SearchType.Shop -> with(viewModel.notifier) {
            openShop(dest.url)
          }
          is SearchType.Empty -> with(viewModel.notifier) {
            openEmpty(Uri.parse(dest.uri))
          }
          is SearchType.Campaign -> with(viewModel) {
            val campaignId = dest.id
            val origin = dest.origin
            // Launched in the view model's scope rather than this activity's lifecycleScope, so
            // its lifetime follows that scope.
            scope.launch { loadCampaign(campaignId, origin) }
          }
          is SearchType.Tracking -> with(viewModel.notifier) {
            openTracking(dest.email, dest.wonderappid)
          }
          is SearchType.AdDetailById -> with(viewModel) {
            val adId = dest.id
            if (user.isLogged()) {
              adLoader.load(adId)
                  .observeOn(uiScheduler)
                  .subscribeBy(
                      onError = { error -> onAdLoadError(error) },
                      onSuccess = { ad -> openAdDetail(ad, adId) })
                  .addTo(disposables)
            } else {
              // Logged-out users get the model-detail URI with the id added as a query parameter;
              // for example, adId "42" gives a URI ending in ?adId=42.
              val uriNotUser =
                  DeepLinks.modelDetailUri.buildUpon().appendQueryParameter(
                      "adId",
                      adId
                  ).build()
              notifier.openUri(uriNotUser)
            }
          }
          is SearchType.TalraDor -> with(viewModel) {
            val talraDorId = dest.id
            // Only logged-in users load the offer; otherwise this branch does nothing.
            if (user.isLogged()) {
              instantOffers.load(talraDorId)
                  .observeOn(uiScheduler)
                  .subscribeBy(
                      onError = { error -> onTalraDorError(error) },
                      onSuccess = { offer -> openTalraDor(offer, talraDorId) })
                  .addTo(disposables)
            }
          }
          is SearchType.Keyword -> with(viewModel) {
            navigator.openKeyword(dest.vertical, dest.code)
          }
          is SearchType.Vehicle -> with(viewModel) {
            // The vehicle type is stored before navigating, and openVehicle gets null rather than
            // an id.
            vehicleRepository.setVehicleType(dest.type)
            navigator.openVehicle(null)
          }
          is SearchType.Contact -> with(viewModel) {
            navigator.openContact(dest.adId, dest.origin, dest.contactType)
          }
          is SearchType.Legal -> with(viewModel) {
            navigator.openLegal(dest.legalId)
          }
          is SearchType.Modal -> with(viewModel) {
            navigator.openModal(dest.modal, dest.type, dest.source)
          }
          is SearchType.Newsletter -> with(viewModel) {
            val newsletterId = dest.id
            // As in the campaign branch, this runs in the view model's scope.
            scope.launch { loadNewsFilters(newsletterId) }
          }
          is SearchType.Logout -> with(viewModel) {
            navigator.logout()
          }
          is SearchType.Fallback -> with(viewModel) {
            navigator.openFallback(dest.url)
          }
        }
        // Tracking runs after every branch for any non-null URL, including unmatched ones.
        viewModel.tracker.track(Uri.parse(url))
        // When the intent names a Knocker notification, it is looked up and, if found, marked as
        // read. The extra is then removed so this Intent no longer carries it.
        intent.getStringExtra("knocker_notification_read_id")?.let { notificationReadId ->
          val notification =
              Knocker.getNotification(
                  deeplinkActivity,
                  notificationReadId
              )
          notification?.let { Knocker.onMessageRead(deeplinkActivity, it) }
          intent.removeExtra("knocker_notification_read_id")
        }
      } else {
        Logger.error(FilterException(), "The deeplink url is null")
      }
      // Reached on both paths, including null data, so the activity closes right after dispatching
      // while any Rx or coroutine work it started completes later.
      deeplinkActivity.finish()
    }
  }
}
