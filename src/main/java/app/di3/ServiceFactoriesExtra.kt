/*
 * Maps a selector, fixed at construction, to one of nineteen routines behind a single two-argument
 * invoke. Most branches take a Scope that supplies collaborators by class and a ParametersHolder
 * for call-site values, and return the object they build. Two branches use a named qualifier, so a
 * specific PreferencesStore or HttpClient binding is resolved instead of the unqualified one.
 * Selector 2 hands both arguments to an outside module's createDefinition. Selector 3 is of
 * another kind: it takes an ActionSource and an event and returns Unit. Any selector outside 0 to
 * 17 builds a FinancingRepository.
 */
package app.di3

import actions.ActionEvents
import actions.ActionSource
import adtracking.AdClickTracker
import adtracking.AdImpressionTracker
import alerts.AlertsCache
import android.app.Application
import android.content.Context
import auth.TokenRefresher
import auth.TokenStore
import cache.MemoryCache
import chat.ChatApi
import chatrepo.ChatRepository
import coches.net.user.detail.repositories.UserDetailRepository
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import contacts.ContactRepository
import contextprovider.AndroidContextProvider
import crashes.CrashReporter
import detail.DetailPresenter
import drafts.DraftRepository
import events.EventDispatcher
import featureflag.FeatureFlag
import app.events.FeatureFlagRunner
import files.FileStorage
import financing.FinancingApi
import financingrepo.FinancingRepository
import flags.FeatureToggles
import gallery.GalleryRepository
import history.HistoryRepository
import http.HttpClient
import items.ItemSource
import listing.ListingInteractor
import listingdata.ListingDataSource
import location.LocationMapper
import location.LocationRepository
import mainthread.MainThreadSchedulers
import membership.AccountTier
import metrics.MetricsRepository
import navigation.Navigator
import network.ApiClientFactory
import network.AuthenticatorProvider
import network.CookieStore
import network.HeadersProvider
import notifications.NotificationSettingsStore
import oauth.DefaultTokenRefresher
import parameter.ParametersHolder
import preferences.UserPreferencesRepository
import prefstore.PreferencesStore
import presenters.ContactPresenter
import presenters.ContactView
import profiledata.ProfileRepository
import profileui.ProfileViewModel
import publishing.PublishRepository
import push.PushRepository
import pushui.PushInteractor
import qualifier.QualifierFactory
import savedsearch.SavedSearchRepository
import scope.Scope
import searchalerts.SearchAlertsApi
import sharing.ShareHelper
import userprofile.ProfileParams
import users.UserInteractor
import users.UserRepository
import verification.VerificationService

/**
 * The casts in each branch are the only argument checks; a wrong type or null makes the call throw
 * before anything is built.
 */
class ServiceFactoriesExtra(val selector: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (selector) {
        0 -> {
            p1 as Scope
            p2 as ParametersHolder
            MemoryCache()
        }
        1 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            val application = scope.get(Application::class, null, null) as Application
            ShareHelper(application)
        }
        // Both casts run before delegation, so the outside definition receives arguments already
        // typed as Scope and ParametersHolder.
        2 -> SaitamaAdvertisingModule.createDefinition(p1 as Scope, p2 as ParametersHolder)
        3 -> {
            // This handler only type-checks its action source and event and does nothing else;
            // Unit is its result.
            p1 as ActionSource
            p2 as ActionEvents.Event
            Unit
        }
        4 -> {
            p1 as Scope
            p2 as ParametersHolder
            // The result is a constant; the scope and parameters do not affect it.
            AccountTier.PRO
        }
        5 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            // The Context comes from an ordinary scope binding, not from AndroidContextProvider as
            // in other branches.
            val context = scope.get(Context::class, null, null) as Context
            FileStorage(context)
        }
        6 -> {
            p1 as Scope
            p2 as ParametersHolder
            AlertsCache()
        }
        7 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            val chatApi = scope.get(ChatApi::class, null, null) as ChatApi
            ChatRepository(chatApi)
        }
        8 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            // The named qualifier selects one specific PreferencesStore binding. Without it, the
            // lookup would resolve the unqualified binding instead.
            val qualifier = QualifierFactory.named("user_preferences_singleton")
            val preferencesStore = scope.get(PreferencesStore::class, qualifier, null) as PreferencesStore
            UserPreferencesRepository(preferencesStore)
        }
        9 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            val listingDataSource = scope.get(ListingDataSource::class, null, null) as ListingDataSource
            ListingInteractor(listingDataSource)
        }
        10 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            val runner = scope.get(FeatureFlagRunner::class, null, null) as FeatureFlagRunner
            // The flag key is a literal passed straight to the constructor, so renaming the flag
            // means changing this string.
            FeatureFlag(runner, "ff_android_seller_instant_offer")
        }
        11 -> {
            val scope = p1 as Scope
            val parameters = p2 as ParametersHolder
            // Reading the parameter as Number accepts any boxed numeric type, and toInt then
            // narrows it, so a Long beyond the Int range wraps. The parameter at index 1 must be
            // an ItemSource.
            val intValue = (parameters.elementAt(0, Int::class) as Number).toInt()
            val itemSource = parameters.elementAt(1, ItemSource::class) as ItemSource
            val galleryRepository = scope.get(GalleryRepository::class, null, null) as GalleryRepository
            val impressionTracker = scope.get(AdImpressionTracker::class, null, null) as AdImpressionTracker
            val locationRepository = scope.get(LocationRepository::class, null, null) as LocationRepository
            val locationMapper = scope.get(LocationMapper::class, null, null) as LocationMapper
            val clickTracker = scope.get(AdClickTracker::class, null, null) as AdClickTracker
            val crashReporter = scope.get(CrashReporter::class, null, null) as CrashReporter
            val eventDispatcher = scope.get(EventDispatcher::class, null, null) as EventDispatcher
            val contactRepository = scope.get(ContactRepository::class, null, null) as ContactRepository
            val historyRepository = scope.get(HistoryRepository::class, null, null) as HistoryRepository
            val metricsRepository = scope.get(MetricsRepository::class, null, null) as MetricsRepository
            // The main-thread scheduler comes from a static holder and is the last constructor
            // argument, after the ten scope lookups.
            val scheduler = MainThreadSchedulers.mainThread()
            DetailPresenter(intValue, itemSource, galleryRepository, impressionTracker, locationRepository,
                    locationMapper, clickTracker, crashReporter, eventDispatcher, contactRepository,
                    historyRepository, metricsRepository, scheduler)
        }
        12 -> {
            val scope = p1 as Scope
            val parameters = p2 as ParametersHolder
            val view = parameters.elementAt(0, ContactView::class) as ContactView
            val navigator = scope.get(Navigator::class, null, null) as Navigator
            val eventDispatcher = scope.get(EventDispatcher::class, null, null) as EventDispatcher
            val scheduler = MainThreadSchedulers.mainThread()
            ContactPresenter(view, navigator, eventDispatcher, scheduler)
        }
        13 -> {
            val scope = p1 as Scope
            val parameters = p2 as ParametersHolder
            // The caller supplies the profile parameters at index 0, but they are the last
            // argument to the ViewModel constructor.
            val profileParams = parameters.elementAt(0, ProfileParams::class) as ProfileParams
            val userInteractor = scope.get(UserInteractor::class, null, null) as UserInteractor
            val verificationService = scope.get(VerificationService::class, null, null) as VerificationService
            val profileRepository = scope.get(ProfileRepository::class, null, null) as ProfileRepository
            ProfileViewModel(userInteractor, verificationService, profileRepository, profileParams)
        }
        14 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            val draftRepository = scope.get(DraftRepository::class, null, null) as DraftRepository
            val featureToggles = scope.get(FeatureToggles::class, null, null) as FeatureToggles
            PublishRepository(draftRepository, featureToggles)
        }
        15 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            val notificationSettings = scope.get(NotificationSettingsStore::class, null, null) as NotificationSettingsStore
            val searchAlertsApi = scope.get(SearchAlertsApi::class, null, null) as SearchAlertsApi
            val userDetailRepository = scope.get(UserDetailRepository::class,
                    null, null) as UserDetailRepository
            SavedSearchRepository(notificationSettings, searchAlertsApi, userDetailRepository)
        }
        16 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            val pushRepository = scope.get(PushRepository::class, null, null) as PushRepository
            PushInteractor(pushRepository)
        }
        17 -> {
            val scope = p1 as Scope
            p2 as ParametersHolder
            val application = AndroidContextProvider.androidApplication(scope)
            val headersProvider = scope.get(HeadersProvider::class, null, null) as HeadersProvider
            val cookieStore = scope.get(CookieStore::class, null, null) as CookieStore
            val authenticatorProvider = scope.get(AuthenticatorProvider::class, null, null) as AuthenticatorProvider
            val tokenStore = scope.get(TokenStore::class, null, null) as TokenStore
            // The TokenRefresher binding is cast to DefaultTokenRefresher, so it must resolve to
            // that class or a subclass, or the cast throws.
            val tokenRefresher = scope.get(TokenRefresher::class, null, null) as DefaultTokenRefresher
            val userRepository = scope.get(UserRepository::class, null, null) as UserRepository
            val apiQualifier = QualifierFactory.named("APIMobile")
            // The HttpClient comes from the binding named APIMobile, not from the unqualified one.
            val httpClient = scope.get(HttpClient::class, apiQualifier, null) as HttpClient
            ApiClientFactory(application, headersProvider, cookieStore, authenticatorProvider, tokenStore,
                    tokenRefresher, userRepository, httpClient)
        }
        else -> {
            // Every selector not matched above, negative values included, reaches this branch.
            val scope = p1 as Scope
            p2 as ParametersHolder
            val financingApi = scope.get(FinancingApi::class, null, null) as FinancingApi
            FinancingRepository(financingApi)
        }
    }
}
