/*
 * Builds one object per call from an untyped receiver and argument pair, with the branch chosen by
 * the index fixed at construction. Most branches cast the receiver to Scope, resolve each
 * collaborator by class with no qualifier, and pass them positionally to a constructor, and a few
 * also cast the argument to ParametersHolder for call-time values. Index 7 works on coroutine
 * contexts instead: the receiver is the context built so far and the argument is the next element.
 * Because both inputs are typed Any?, pairing an index with the wrong receiver or argument type
 * only fails at the cast inside that branch. Every index outside 0 to 17 falls to the else branch,
 * which returns a feature-flag definition.
 */
package app.di3

import home.presenters.HomeViewModel
import home.presenters.MyAdsToC2BDelegate
import home.presenters.EventChannel
import home.presenters.ListingsDelegate
import home.presenters.ChipViewModel
import home.presenters.SavedSearchDelegate
import home.presenters.PriceDelegate
import home.presenters.ModelDetailDelegate
import home.presenters.CarAlertDelegate
import home.presenters.SearchFilterDelegate
import home.presenters.NewsHomeDelegate
import home.presenters.AdvicesNewsHomeDelegate
import home.presenters.NewsVideosHomeDelegate
import home.presenters.SearchHomeDelegate
import home.presenters.NavigationDelegate
import android.content.res.Resources
import com.fenlelia.motor.products.persistance.PaymentsDatabase
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import data.stations.FilterStateHolder
import v4.AdLocalDataSource
import v4.AdRemoteDataSource
import app.ads2.AdRepositoryImpl
import app.ads2.AdListRepository
import app.ads2.AdDetailRepository
import adlist.AdListPresenter
import bconf.BconfRepository
import clipboard.ClipboardHelper
import networking.NetworkInterceptor
import adconfig.AdConfigProvider
import contact.ContactDelegate
import contact.AnonymousUserHolder
import session.PreferencesStore
import app.comparator.ComparatorIdHolder
import favorites.interactors.ChatMessageRepository
import favorites.interactors.FavoriteStore
import favoriteactions.FavoriteUseCase
import favoriteactions.FavoriteSyncUseCase
import app.user.usecase.IsUserLoggedUseCase
import app.tracking.events.OfferRepository
import favorites.viewmodel.FavoriteListViewModel
import reservation.ReservationViewModel
import ads.wiring.FuelFilter
import events.EventDispatcher
import googlelogin.GoogleLoginUseCase
import talveza.TalveZaState
import account.loginsplash.LoginSplashViewModel
import listing.ListingSearchCoordinator
import listing.ListingSearchRouter
import ad.detail.ui.FinanceInformationParams
import ad.detail.ui.FinanceInformationPresenter
import ad.detail.ui.FinanceInformationRouter
import app.detail.GetAdDetailUseCase
import messages.GetPredefinedMessagesUseCase
import cognitionapi.MessageReceiver
import cognitionapi.MessageNotifier
import monitoring.CognitionMonitoring
import cognitiondata.CognitionRepository
import activities.ActivityProvider
import activityholder.ActivityHolder
import app.products.ProductsApi
import productsdata.ProductsRepository
import renronor.RenroNorInteractor
import app.domain.models.LoggedUserAgent
import alerts.AdLoaderConfigProvider
import tracking.AdTracker
import adloading.AdLoader
import app.events.FeatureFlagRunner
import featureflags.FeatureFlagDefinition
import coroutines.ThreadLocalElement
import injection.Scope
import parameters.ParametersHolder
import definitions.ParamsFactory
import schedulers.AndroidSchedulers
import storage.KeyValueStore
import functions.FunctionProvider
import cache.CacheStore

// Dependency definition factory; index selects which dependency is built.
// One entry (7) folds coroutine context elements instead of building a dependency.
class ModuleDefinitionsSecond(val index: Int) : Function2<Any?, Any?, Any> {
    /**
     * The expected receiver depends on the index: CoroutineContext for 7, nothing for 0 and 5,
     * which ignore both inputs, and Scope for every other branch. The argument is read only by 3,
     * 7 and 10.
     */
    override fun invoke(receiver: Any?, argument: Any?): Any {
        when (index) {
            0 -> {
                // Neither input is touched, so this branch works even when both are null.
                return FilterStateHolder()
            }
            1 -> {
                // A null or non-Scope receiver throws at this cast before any lookup runs.
                val scope = receiver as Scope
                val adLocalDataSource = scope.get(AdLocalDataSource::class, null, null) as AdLocalDataSource
                val adRemoteDataSource = scope.get(AdRemoteDataSource::class, null, null) as AdRemoteDataSource
                val bconfRepository = scope.get(BconfRepository::class, null, null) as BconfRepository
                val clipboardHelper = scope.get(ClipboardHelper::class, null, null) as ClipboardHelper
                return AdRepositoryImpl(adLocalDataSource, adRemoteDataSource, bconfRepository, clipboardHelper)
            }
            2 -> {
                val scope = receiver as Scope
                // The eighteen collaborators below are resolved in turn and passed to
                // HomeViewModel in the same order. The call is positional, so this argument order
                // must follow HomeViewModel's parameter order.
                val networkInterceptor = scope.get(NetworkInterceptor::class, null, null) as NetworkInterceptor
                val preferencesStore = scope.get(PreferencesStore::class, null, null) as PreferencesStore
                val adConfigProvider = scope.get(AdConfigProvider::class, null, null) as AdConfigProvider
                val myAdsToC2BDelegate = scope.get(MyAdsToC2BDelegate::class, null, null) as MyAdsToC2BDelegate
                val comparatorIdHolder = scope.get(ComparatorIdHolder::class, null, null) as ComparatorIdHolder
                val eventChannel = scope.get(EventChannel::class, null, null) as EventChannel
                val listingsDelegate = scope.get(ListingsDelegate::class, null, null) as ListingsDelegate
                val chipViewModel = scope.get(ChipViewModel::class, null, null) as ChipViewModel
                val savedSearchDelegate = scope.get(SavedSearchDelegate::class, null, null) as SavedSearchDelegate
                val priceDelegate = scope.get(PriceDelegate::class, null, null) as PriceDelegate
                val modelDetailDelegate = scope.get(ModelDetailDelegate::class, null, null) as ModelDetailDelegate
                val carAlertDelegate = scope.get(CarAlertDelegate::class, null, null) as CarAlertDelegate
                val searchFilterDelegate = scope.get(SearchFilterDelegate::class, null, null) as SearchFilterDelegate
                val newsHomeDelegate = scope.get(NewsHomeDelegate::class, null, null) as NewsHomeDelegate
                val advicesNewsHomeDelegate = scope.get(AdvicesNewsHomeDelegate::class, null, null) as AdvicesNewsHomeDelegate
                val newsVideosHomeDelegate = scope.get(NewsVideosHomeDelegate::class, null, null) as NewsVideosHomeDelegate
                val searchHomeDelegate = scope.get(SearchHomeDelegate::class, null, null) as SearchHomeDelegate
                val navigationDelegate = scope.get(NavigationDelegate::class, null, null) as NavigationDelegate
                return HomeViewModel(networkInterceptor, preferencesStore, adConfigProvider, myAdsToC2BDelegate, comparatorIdHolder, eventChannel, listingsDelegate, chipViewModel, savedSearchDelegate, priceDelegate, modelDetailDelegate, carAlertDelegate, searchFilterDelegate, newsHomeDelegate, advicesNewsHomeDelegate, newsVideosHomeDelegate, searchHomeDelegate, navigationDelegate)
            }
            3 -> {
                // Both inputs are cast before the call to SaitamaAdvertisingModule.C, so this
                // branch, unlike most, fails if the argument is not a ParametersHolder.
                return SaitamaAdvertisingModule.C(receiver as Scope, argument as ParametersHolder)
            }
            4 -> {
                val scope = receiver as Scope
                val contactDelegate = scope.get(ContactDelegate::class, null, null) as ContactDelegate
                val chatMessageRepository = scope.get(ChatMessageRepository::class, null, null) as ChatMessageRepository
                val favoriteStore = scope.get(FavoriteStore::class, null, null) as FavoriteStore
                val isUserLoggedUseCase = scope.get(IsUserLoggedUseCase::class, null, null) as IsUserLoggedUseCase
                val favoriteUseCase = scope.get(FavoriteUseCase::class, null, null) as FavoriteUseCase
                val offerRepository = scope.get(OfferRepository::class, null, null) as OfferRepository
                // ComparatorIdHolder is resolved the same way as in branch 2, so whether the two
                // view models share one instance depends on how the scope registers it.
                val comparatorIdHolder2 = scope.get(ComparatorIdHolder::class, null, null) as ComparatorIdHolder
                val favoriteSyncUseCase = scope.get(FavoriteSyncUseCase::class, null, null) as FavoriteSyncUseCase
                // A ReservationViewModel is resolved from the scope and handed to the favorites
                // view model as a plain collaborator.
                val reservationViewModel = scope.get(ReservationViewModel::class, null, null) as ReservationViewModel
                return FavoriteListViewModel(contactDelegate, chatMessageRepository, favoriteStore, isUserLoggedUseCase, favoriteUseCase, offerRepository, comparatorIdHolder2, favoriteSyncUseCase, reservationViewModel)
            }
            5 -> {
                return FuelFilter()
            }
            6 -> {
                val scope = receiver as Scope
                // As with any cast to a function type, only the Function1 shape is checked at
                // runtime, and argument types are not.
                val function = scope.get(FunctionProvider::class, null, null) as Function1<Any?, Any?>
                return KeyValueStore(function)
            }
            7 -> {
                // Here the receiver is the context built so far and the argument is the next
                // element, and neither is a Scope.
                val context = receiver as CoroutineContext
                val element = argument as CoroutineContext.Element
                // Copyable elements get their own copy for the child context
                if (element is ThreadLocalElement<*>) {
                    // The copy from copyForChild is added in place of the element itself, so the
                    // original element instance does not enter the new context.
                    val local = context.plus(element.copyForChild())
                    return local
                }
                // Any other element is added unchanged. CoroutineContext.plus keeps one element
                // per key and the right-hand side wins, so adding an element whose key is already
                // present replaces the existing one.
                return (context.plus(element))
            }
            8 -> {
                val scope = receiver as Scope
                val eventDispatcher = scope.get(EventDispatcher::class, null, null) as EventDispatcher
                val googleLoginUseCase = scope.get(GoogleLoginUseCase::class, null, null) as GoogleLoginUseCase
                val talveZaState = scope.get(TalveZaState::class, null, null) as TalveZaState
                return LoginSplashViewModel(eventDispatcher, googleLoginUseCase, talveZaState)
            }
            9 -> {
                val scope = receiver as Scope
                val adListRepository = scope.get(AdListRepository::class, null, null) as AdListRepository
                return AdListPresenter(adListRepository)
            }
            10 -> {
                val scope = receiver as Scope
                val parametersHolder = argument as ParametersHolder
                // Position 0 must hold a FinanceInformationParams. The main-thread scheduler comes
                // from AndroidSchedulers, not from the scope.
                val financeInformationParams = parametersHolder.elementAt(0, ParamsFactory.classOf(scope, "\$this\$factory", parametersHolder, "<destruct>", FinanceInformationParams::class.java)) as FinanceInformationParams
                val listingSearchCoordinator = scope.get(ListingSearchCoordinator::class, null, null) as ListingSearchCoordinator
                val listingSearchRouter = scope.get(ListingSearchRouter::class, null, null) as ListingSearchRouter
                val financeInformationRouter = scope.get(FinanceInformationRouter::class, null, null) as FinanceInformationRouter
                val mainScheduler = AndroidSchedulers.mainThread()
                return FinanceInformationPresenter(financeInformationParams, listingSearchCoordinator, listingSearchRouter, financeInformationRouter, mainScheduler)
            }
            11 -> {
                val scope = receiver as Scope
                val getAdDetailUseCase = scope.get(GetAdDetailUseCase::class, null, null) as GetAdDetailUseCase
                val resources = scope.get(Resources::class, null, null) as Resources
                return GetPredefinedMessagesUseCase(getAdDetailUseCase, resources)
            }
            12 -> {
                val scope = receiver as Scope
                val messageReceiver = scope.get(MessageReceiver::class, null, null) as MessageReceiver
                val messageNotifier = scope.get(MessageNotifier::class, null, null) as MessageNotifier
                val cognitionMonitoring = scope.get(CognitionMonitoring::class, null, null) as CognitionMonitoring
                return CognitionRepository()
            }
            13 -> {
                val scope = receiver as Scope
                // The activity taken from the scope is passed into the holder, so the holder keeps
                // a reference to that activity.
                val activity = ActivityProvider.activity(scope)
                return ActivityHolder(activity)
            }
            14 -> {
                val scope = receiver as Scope
                val productsApi = scope.get(ProductsApi::class, null, null) as ProductsApi
                val paymentsDatabase = scope.get(PaymentsDatabase::class, null, null) as PaymentsDatabase
                // The repository is given both the remote API and the local payments database,
                // each resolved from the scope.
                return ProductsRepository(productsApi, paymentsDatabase)
            }
            15 -> {
                val scope = receiver as Scope
                val adDetailRepository2 = scope.get(AdDetailRepository::class, null, null) as AdDetailRepository
                val cacheStore = scope.get(CacheStore::class, null, null) as CacheStore
                val anonymousUserHolder = scope.get(AnonymousUserHolder::class, null, null) as AnonymousUserHolder
                val loggedUserAgent = scope.get(LoggedUserAgent::class, null, null) as LoggedUserAgent
                // The four collaborators are passed in lookup order, so their positions must match
                // RenroNorInteractor's constructor.
                return RenroNorInteractor(adDetailRepository2, cacheStore, anonymousUserHolder, loggedUserAgent)
            }
            16 -> {
                val scope = receiver as Scope
                val adListRepository2 = scope.get(AdListRepository::class, null, null) as AdListRepository
                // This branch is built the same way as index 9, and each call to either index
                // constructs a new AdListPresenter.
                return AdListPresenter(adListRepository2)
            }
            17 -> {
                val scope = receiver as Scope
                val adLoaderConfigProvider = scope.get(AdLoaderConfigProvider::class, null, null) as AdLoaderConfigProvider
                val adTracker = scope.get(AdTracker::class, null, null) as AdTracker
                // Gson is resolved from the scope rather than created here, so the loader uses
                // whichever Gson instance the scope provides.
                val gson = scope.get(Gson::class, null, null) as Gson
                return AdLoader(adLoaderConfigProvider, adTracker, gson)
            }
            else -> {
                val scope = receiver as Scope
                val featureFlagRunner = scope.get(FeatureFlagRunner::class, null, null) as FeatureFlagRunner
                // Every index outside 0 to 17, negative ones included, ends here. The flag key is
                // a fixed literal, so each definition built by this branch is tied to that one key
                // and to the runner resolved from the scope.
                return FeatureFlagDefinition(featureFlagRunner, "ff_seller_standalone_c2b_entrance_redesign_v2")
            }
        }
    }
}
