/*
 * Maps an integer selector, fixed at construction, to one of seventeen building routines behind a
 * single two-argument invoke. For every selector except 11, the first argument is a Scope that
 * supplies collaborators by class, the second is a ParametersHolder carrying call-site values, and
 * the branch returns the object it assembles from them. Selector 11 is different: it acts as one
 * fold step over coroutine context elements, updating and returning the CoroutineContextCollector
 * it was given. Any selector outside 0 to 15 falls to the final branch, which builds an AdService.
 */
package app.di3

import accounts.AccountRepository
import accountusecases.GetAccountUseCase
import ads.AdRepository
import ads.AdService
import adsapi.AdApi
import alerts.AlertsRepository
import analytics.AnalyticsService
import appraisal.AppraisalFormHandler
import com.oblera.formbuilder.presenters.FormBuilderPresenter
import com.oblera.formrepository.form.FormDataSource
import com.oblera.formrepository.form.FormDiskRepository
import com.oblera.formrepository.form.FormHandlerRepository
import config.RemoteConfig
import consent.ConsentManager
import contextelements.ContextElementAccessor
import contextprovider.AndroidContextProvider
import crashes.CrashReporter
import devices.DeviceRepository
import events.EventDispatcher
import favorites.FavoritesLocalSource
import favorites.FavoritesMapper
import favorites.FavoritesRemoteSource
import favorites.FavoritesRepository
import flags.FeatureToggles
import images.ImageCache
import insertionform.InsertionFormConfig
import kotlin.coroutines.CoroutineContext
import listing.ListingInteractor
import listing.ListingRepository
import listingui.ListingViewModel
import location.LocationProvider
import login.LoginRepository
import mainthread.MainThreadSchedulers
import messages.MessagesRepository
import metrics.MetricsTracker
import navigation.Navigator
import network.NetworkInterceptor
import notifications.NotificationsApi
import parameter.ParametersHolder
import preferences.UserPreferencesRepository
import presenters.GalleryPresenter
import presenters.GalleryView
import presenters.ListPresenter
import presenters.ListView
import publishing.PublishInteractor
import push.PushRepository
import reservationflow.ReservationInteractor
import reservations.ReservationRepository
import savedsearch.SavedSearchInteractor
import schedulers.BackgroundSchedulers
import scope.Scope
import search.SearchRepository
import session.SessionManager
import settings.SettingsStore
import storage.StoreFileProvider
import stores.StoreFactory
import threadcontext.CoroutineContextCollector
import tracking.EventTracker
import users.UserRepository

/**
 * The selector picks the branch once per instance, so every call on one instance yields the same
 * kind of result. The arguments are checked only by the casts inside each branch, so a wrong type
 * or null makes the call throw instead of building anything.
 */
class ServiceFactories(val selector: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (selector) {
        0 -> {
            val scope = p1 as Scope
            // The ParametersHolder cast has no result in use, but it still makes the call fail
            // when the second argument is of another type or null.
            p2 as ParametersHolder
            // Lookups pass null for the last two arguments, so no qualifier is given and the
            // unqualified binding for the class is resolved.
            val accountRepository = scope.get(AccountRepository::class, null, null) as AccountRepository
            GetAccountUseCase(accountRepository)
        }
        1 -> {
            p1 as Scope
            p2 as ParametersHolder
            ImageCache()
        }
        2 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            val localSource = scope.get(FavoritesLocalSource::class, null, null) as FavoritesLocalSource
            val remoteSource = scope.get(FavoritesRemoteSource::class, null, null) as FavoritesRemoteSource
            val mapper = scope.get(FavoritesMapper::class, null, null) as FavoritesMapper
            // The IO scheduler comes from a static holder rather than the scope, so bindings
            // cannot replace it.
            val io = BackgroundSchedulers.io
            FavoritesRepository(localSource, remoteSource, mapper, io)
        }
        3 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            val settingsStore = scope.get(SettingsStore::class, null, null) as SettingsStore
            val userPreferences = scope.get(UserPreferencesRepository::class, null, null) as UserPreferencesRepository
            val sessionManager = scope.get(SessionManager::class, null, null) as SessionManager
            LoginRepository(settingsStore, userPreferences, sessionManager)
        }
        4 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            // The scope must be able to supply an Android context. StoreFileProvider gets that
            // context plus the literal 3, and StoreFactory.create decides what object is returned.
            val context = AndroidContextProvider.androidContext(scope)
            StoreFactory.create(StoreFileProvider(context, 3))
        }
        5 -> {
            val scope = p1 as Scope
            val parameters = p2 as ParametersHolder
            // The parameters are positional: indexes 0 and 1 must both be Strings and become the
            // ViewModel's first two constructor arguments in that order. If a caller swaps them,
            // the code still compiles and the values are silently swapped.
            val firstValue = parameters.elementAt(0, String::class) as String
            val secondValue = parameters.elementAt(1, String::class) as String
            val listingRepository = scope.get(ListingRepository::class, null, null) as ListingRepository
            val eventTracker = scope.get(EventTracker::class, null, null) as EventTracker
            val listingInteractor = scope.get(ListingInteractor::class, null, null) as ListingInteractor
            val analyticsService = scope.get(AnalyticsService::class, null, null) as AnalyticsService
            ListingViewModel(firstValue, secondValue, listingRepository, eventTracker, listingInteractor, analyticsService)
        }
        6 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            val context = AndroidContextProvider.androidContext(scope)
            // One disk-backed source is wrapped in an array for FormHandlerRepository. The builder
            // pairs that repository with a new AppraisalFormHandler, and the built presenter is
            // the result.
            val sources = arrayOf<FormDataSource>(FormDiskRepository(context, "io_appraisal_user",
                    "io_appraisal_user", "1"))
            val repository = FormHandlerRepository(sources)
            val handler = AppraisalFormHandler()
            val presenter = FormBuilderPresenter.Builder(repository, handler).build()
            presenter
        }
        7 -> {
            val scope = p1 as Scope
            val parameters = p2 as ParametersHolder
            // The view must be passed by the caller at index 0, so this presenter can only be
            // built where a ListView is supplied. The scheduler comes from MainThreadSchedulers,
            // not the scope.
            val view = parameters.elementAt(0, ListView::class) as ListView
            val navigator = scope.get(Navigator::class, null, null) as Navigator
            val adRepository = scope.get(AdRepository::class, null, null) as AdRepository
            val userRepository = scope.get(UserRepository::class, null, null) as UserRepository
            val crashReporter = scope.get(CrashReporter::class, null, null) as CrashReporter
            val eventDispatcher = scope.get(EventDispatcher::class, null, null) as EventDispatcher
            val scheduler = MainThreadSchedulers.mainThread()
            // The constructor takes its arguments in a different order than the lookups above;
            // only the constructor's parameter order matters.
            ListPresenter(eventDispatcher, navigator, scheduler, userRepository, adRepository, crashReporter, view)
        }
        8 -> {
            val scope = p1 as Scope
            val parameters = p2 as ParametersHolder
            val view = parameters.elementAt(0, GalleryView::class) as GalleryView
            val navigator = scope.get(Navigator::class, null, null) as Navigator
            val eventDispatcher = scope.get(EventDispatcher::class, null, null) as EventDispatcher
            val scheduler = MainThreadSchedulers.mainThread()
            GalleryPresenter(view, navigator, eventDispatcher, scheduler)
        }
        9 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            val remoteConfig = scope.get(RemoteConfig::class, null, null) as RemoteConfig
            val featureToggles = scope.get(FeatureToggles::class, null, null) as FeatureToggles
            PublishInteractor(remoteConfig, featureToggles)
        }
        10 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            // The form name depends on the enum constant's position: ordinal 0 gives
            // form_insert_ad_origin and ordinal 1 gives form_insert_ad. Any further constant
            // throws NoWhenBranchMatchedException whenever this selector runs.
            val formName = when (InsertionFormConfig.formVersion.ordinal) {
                0 -> "form_insert_ad_origin"
                1 -> "form_insert_ad"
                else -> throw NoWhenBranchMatchedException()
            }
            val context = AndroidContextProvider.androidContext(scope)
            // Only the form name changes with the version; the other three strings are fixed.
            FormDiskRepository(context, "motosnet-insertion-ad", formName, "1")
        }
        11 -> {
            // Here p1 and p2 are not a scope and parameters. This branch is a fold step that takes
            // the running collector and one context element, and it must return the collector for
            // the next step.
            val collector = p1 as CoroutineContextCollector
            val element = p2 as CoroutineContext.Element
            // Stores the value returned by each context element and advances the collector's index.
            if (element is ContextElementAccessor) {
                val value = element.updateContext(collector.context)
                val index = collector.index
                // The value goes into the current index, the index is bumped, and the element is
                // stored at the same pre-increment index, so values and elements stay paired. For
                // example, with index 2 both land in slot 2 and index becomes 3. Both arrays need
                // a slot for every accessor element, or the write throws.
                collector.values[index] = value
                collector.index = 1 + index
                collector.elements[index] = element
            }
            // Elements that are not a ContextElementAccessor leave the collector unchanged.
            collector
        }
        12 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            val searchRepository = scope.get(SearchRepository::class, null, null) as SearchRepository
            val alertsRepository = scope.get(AlertsRepository::class, null, null) as AlertsRepository
            val messagesRepository = scope.get(MessagesRepository::class, null, null) as MessagesRepository
            val locationProvider = scope.get(LocationProvider::class, null, null) as LocationProvider
            val consentManager = scope.get(ConsentManager::class, null, null) as ConsentManager
            SavedSearchInteractor(searchRepository, alertsRepository, messagesRepository, locationProvider, consentManager)
        }
        13 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            val notificationsApi = scope.get(NotificationsApi::class, null, null) as NotificationsApi
            val deviceRepository = scope.get(DeviceRepository::class, null, null) as DeviceRepository
            PushRepository(notificationsApi, deviceRepository)
        }
        14 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            val reservationRepository = scope.get(ReservationRepository::class, null, null) as ReservationRepository
            val metricsTracker = scope.get(MetricsTracker::class, null, null) as MetricsTracker
            ReservationInteractor(reservationRepository, metricsTracker)
        }
        15 -> {
            p1 as Scope
            p2 as ParametersHolder
            // Neither argument is used beyond its type check.
            NetworkInterceptor()
        }
        else -> {
            // Every selector not matched above, negative values included, reaches this branch.
            val scope = p1 as Scope
            p2 as ParametersHolder
            val adApi = scope.get(AdApi::class, null, null) as AdApi
            AdService(adApi)
        }
    }
}
