/*
 * Builds dependency-injection instances through one invoke method: each AppDefinitionDispatcher
 * holds a fixed index, and invoke switches on it to run one of nineteen definition bodies. Most
 * bodies treat the first argument as a Koin Scope, fetch collaborators from it with scope.get by
 * class, with no qualifier or parameters, and pass them to a constructor. A few also read
 * caller-supplied values by position from the second argument, a ParametersHolder. Some ignore the
 * scope entirely. Any index outside 0 to 17 falls to the last branch, which builds an
 * activity-bound presenter.
 */
package app.di3

import account.AccountRepository
import app.actions3.ActionHandler
import talveza.TalveZaState
import activityprovider.ActivityProvider
import addata.AdData
import ad.detail.AdDetailToolbarPresenter
import ad.detail.DetailArgs
import adloading.AdLoader
import adstracking.AdsTracker
import adtracking.AdTracker
import alerts.AdConfigProvider
import app.tracking2.AnalyticsTracker
import android.content.Context
import android.content.res.Resources
import androidcontext.AndroidContextProvider
import androidx.appcompat.app.AppCompatActivity
import appcontext.AppContextHolder
import buyer.BuyerRepositoryImpl
import categories.CategoryRepository
import categoryapi.CategoryApi
import chat.ChatViewModel
import clipboard.ClipboardHelper
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.google.gson.Gson
import contact.ContactRepository
import contacts.ContactRepositoryProvider
import contacttracking.ContactTracker
import contactui.ContactViewModel
import app.detail.GetAdFavoriteUseCase
import events.EventDispatcher
import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.ChatMessageRepository
import favorites.interactors.ChatRepositoryProvider
import favorites.interactors.ChatSocketProvider
import app.events.FeatureFlagRunner
import data.stations.FilterStateHolder
import app.talrador.metrics.StandaloneFeatureFlag
import app.form.kit.ContactItem
import ads.wiring.FuelFilter
import valvalix.ValvaLixPresenter
import valvalix.SellerArgs
import io.reactivex.android.schedulers.AndroidSchedulers
import app.analytics.leads.SavedFavoritePhoneCalledLeadEvent
import app.callback.ListingRepositoryImpl
import listingsearch.ListingSearchRouter
import location.LocationRepository
import model.AdDetail
import monitoring.CognitionMonitoring
import notifications.NotificationSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import discards.PaymentApiServiceImpl
import photos.PhotoUploader
import pictures.GetBestRatedPicturesUseCase
import presenters.ActivityScopedPresenter
import app.products.ProductsApi
import push.PushRegistrar
import push.PushTokenProvider
import pushui.PushViewModel
import app.reservation2.ReservationFlowIntegration
import session.FieldOrigin
import app.domain.models.LoggedUserAgent
import app.domain.models.UserSessionProvider
import similarads.SimilarAdsProvider
import app.di.Tracker2
import app.user.usecase.GetLoggedUserUseCase
import app.user.usecase.IsUserLoggedUseCase

// Definition bodies shared behind one class; the index selects which one runs.
class AppDefinitionDispatcher(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The argument types depend on the branch, and each branch casts them without checking. A
     * caller that pairs an index with the wrong kind of argument gets a ClassCastException here,
     * not an error from the constructor.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (index) {
        0 -> {
            val scope = first as Scope
            // Passing null for both qualifier and parameters resolves the unqualified
            // FilterStateHolder binding. Every scope.get call below follows the same pattern.
            val filterStateHolder: FilterStateHolder = scope.get(FilterStateHolder::class, null, null)
            BuyerRepositoryImpl(filterStateHolder)
        }
        1 -> {
            val scope = first as Scope
            // Context is looked up here as an ordinary scope binding, whereas branch 7 obtains it
            // through AndroidContextProvider.
            val context: Context = scope.get(Context::class, null, null)
            ClipboardHelper(context)
        }
        2 -> {
            // Here the first argument is the AdDetail itself rather than a Scope, and the second
            // argument is unused.
            val detail = first as AdDetail
            SavedFavoritePhoneCalledLeadEvent(detail)
        }
        // Both arguments are cast and handed to SaitamaAdvertisingModule.s unchanged, so the
        // result is whatever that method returns.
        3 -> SaitamaAdvertisingModule.s(first as Scope, second as ParametersHolder)
        4 -> {
            val scope = first as Scope
            val filter: FuelFilter = scope.get(FuelFilter::class, null, null)
            ListingRepositoryImpl(filter)
        }
        5 -> {
            val scope = first as Scope
            val loggedUserAgent: LoggedUserAgent = scope.get(LoggedUserAgent::class, null, null)
            UserSessionProvider(loggedUserAgent)
        }
        6 -> {
            // Only the second argument is read, as a ChatViewModel; the first is ignored. The list
            // always has three elements in the fixed order scale, offsetX, offsetY, so code that
            // reads it by position depends on that order.
            val chatViewModel = second as ChatViewModel
            listOf(chatViewModel.scale, chatViewModel.offsetX, chatViewModel.offsetY)
        }
        7 -> {
            val scope = first as Scope
            // The context passed to AppContextHolder comes from
            // AndroidContextProvider.getContext(scope), not from scope.get.
            AppContextHolder(
                AndroidContextProvider.getContext(scope)
            )
        }
        8 -> {
            val scope = first as Scope
            val contactRepositoryProvider: ContactRepositoryProvider = scope.get(ContactRepositoryProvider::class, null, null)
            val contactRepository: ContactRepository = scope.get(ContactRepository::class, null, null)
            val contactTracker: ContactTracker = scope.get(ContactTracker::class, null, null)
            val chatRepositoryProvider: ChatRepositoryProvider = scope.get(ChatRepositoryProvider::class, null, null)
            val talveZaState: TalveZaState = scope.get(TalveZaState::class, null, null)
            val adsTracker: AdsTracker = scope.get(AdsTracker::class, null, null)
            // Each dependency is resolved separately from the same scope. If any one has no
            // binding, scope.get throws before the view model is created.
            ContactViewModel(contactRepositoryProvider, contactRepository, contactTracker, chatRepositoryProvider, talveZaState, adsTracker)
        }
        9 -> {
            val scope = first as Scope
            val featureFlagRunner: FeatureFlagRunner = scope.get(FeatureFlagRunner::class, null, null)
            // The flag key is a fixed literal, so every instance this branch builds checks the
            // same flag through the resolved runner.
            StandaloneFeatureFlag(featureFlagRunner, "ff_android_standalone_c2b")
        }
        10 -> {
            val scope = first as Scope
            val adConfigProvider: AdConfigProvider = scope.get(AdConfigProvider::class, null, null)
            val adTracker: AdTracker = scope.get(AdTracker::class, null, null)
            val gson: Gson = scope.get(Gson::class, null, null)
            // Gson is taken from the scope, so AdLoader uses whatever Gson instance that binding
            // supplies.
            AdLoader(adConfigProvider, adTracker, gson)
        }
        11 -> {
            val scope = first as Scope
            val params = second as ParametersHolder
            // Parameters are read strictly by position. Slots 0 to 2 must hold the supported price
            // version, the position and the total count as Int, followed by AdData at 3 and
            // DetailArgs at 4. A shorter list, or one in a different order, makes elementAt fail.
            val supportedPriceVersion: Int = params.elementAt(0, Int::class)
            val position: Int = params.elementAt(1, Int::class)
            val totalCount: Int = params.elementAt(2, Int::class)
            val adData: AdData = params.elementAt(3, AdData::class)
            val detailArgs: DetailArgs = params.elementAt(4, DetailArgs::class)
            val getAdFavoriteUseCase: GetAdFavoriteUseCase = scope.get(GetAdFavoriteUseCase::class, null, null)
            val addFavoriteUseCase: AddFavoriteUseCase = scope.get(AddFavoriteUseCase::class, null, null)
            val chatMessageRepository: ChatMessageRepository = scope.get(ChatMessageRepository::class, null, null)
            val accountRepository: AccountRepository = scope.get(AccountRepository::class, null, null)
            val photoUploader: PhotoUploader = scope.get(PhotoUploader::class, null, null)
            val categoryRepository: CategoryRepository = scope.get(CategoryRepository::class, null, null)
            val isUserLoggedUseCase: IsUserLoggedUseCase = scope.get(IsUserLoggedUseCase::class, null, null)
            val paymentApiServiceImpl: PaymentApiServiceImpl = scope.get(PaymentApiServiceImpl::class, null, null)
            val chatSocketProvider: ChatSocketProvider = scope.get(ChatSocketProvider::class, null, null)
            val locationRepository: LocationRepository = scope.get(LocationRepository::class, null, null)
            val actionHandler: ActionHandler = scope.get(ActionHandler::class, null, null)
            val tracker: Tracker2 = scope.get(Tracker2::class, null, null)
            val resources: Resources = scope.get(Resources::class, null, null)
            // The main-thread scheduler is supplied directly from AndroidSchedulers rather than
            // resolved from the scope. Changing a binding therefore cannot swap it.
            AdDetailToolbarPresenter(
                supportedPriceVersion,
                position,
                totalCount,
                adData,
                detailArgs,
                getAdFavoriteUseCase,
                addFavoriteUseCase,
                chatMessageRepository,
                accountRepository,
                photoUploader,
                categoryRepository,
                isUserLoggedUseCase,
                paymentApiServiceImpl,
                chatSocketProvider,
                locationRepository,
                actionHandler,
                tracker,
                resources,
                AndroidSchedulers.mainThread(),
            )
        }
        12 -> {
            // The router needs nothing from the scope or parameters, so both arguments are
            // ignored.
            ListingSearchRouter()
        }
        13 -> {
            val scope = first as Scope
            val params = second as ParametersHolder
            // Parameters are positional here too: SellerArgs at slot 0 and the image URL list at
            // slot 1.
            val sellerArgs: SellerArgs = params.elementAt(0, SellerArgs::class)
            val imageUrls: List<String> = params.elementAt(1, List::class)
            val useCase: GetBestRatedPicturesUseCase = scope.get(GetBestRatedPicturesUseCase::class, null, null)
            val eventDispatcher: EventDispatcher = scope.get(EventDispatcher::class, null, null)
            val ccReporter: CognitionMonitoring = scope.get(CognitionMonitoring::class, null, null)
            // As in branch 11, the scheduler is AndroidSchedulers.mainThread() passed in directly,
            // while the other three dependencies come from the scope.
            ValvaLixPresenter(sellerArgs, imageUrls, useCase, eventDispatcher, ccReporter, AndroidSchedulers.mainThread())
        }
        14 -> {
            val scope = first as Scope
            val getLoggedUserUseCase: GetLoggedUserUseCase = scope.get(GetLoggedUserUseCase::class, null, null)
            val pushTokenProvider: PushTokenProvider = scope.get(PushTokenProvider::class, null, null)
            val pushRegistrar: PushRegistrar = scope.get(PushRegistrar::class, null, null)
            val notificationSettings: NotificationSettings = scope.get(NotificationSettings::class, null, null)
            val fieldOriginComponent: FieldOrigin = scope.get(FieldOrigin::class, null, null)
            val tracker: AdsTracker = scope.get(AdsTracker::class, null, null)
            val contactItem: ContactItem = scope.get(ContactItem::class, null, null)
            // Seven bindings are fetched, including AdsTracker under the local name tracker, and
            // passed in constructor order.
            PushViewModel(getLoggedUserUseCase, pushTokenProvider, pushRegistrar, notificationSettings, fieldOriginComponent, tracker, contactItem)
        }
        15 -> {
            val scope = first as Scope
            val productsApi: ProductsApi = scope.get(ProductsApi::class, null, null)
            CategoryApi(productsApi)
        }
        16 -> {
            val scope = first as Scope
            val featureFlagRunner: FeatureFlagRunner = scope.get(FeatureFlagRunner::class, null, null)
            // Only the runner, the key and the screens are passed; the rest keeps its defaults.
            SimilarAdsProvider(
                featureFlagRunner,
                "ff_android_smilar_ads_cta_style",
                screens = listOf("buyer", "detail"),
            )
        }
        17 -> {
            val scope = first as Scope
            val analyticsTracker: AnalyticsTracker = scope.get(AnalyticsTracker::class, null, null)
            // Only AnalyticsTracker is needed from the scope.
            ReservationFlowIntegration(analyticsTracker)
        }
        else -> {
            // Every index not matched above ends up here, including negative ones. An unexpected
            // index therefore builds an ActivityScopedPresenter instead of failing.
            val scope = first as Scope
            // The cast throws ClassCastException if the object returned by ActivityProvider is not
            // an AppCompatActivity.
            val activity = ActivityProvider.getActivity(scope) as AppCompatActivity
            ActivityScopedPresenter(activity)
        }
    }
}
