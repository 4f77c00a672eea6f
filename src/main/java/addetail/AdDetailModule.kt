/*
 * Collects the ad detail screen's Koin definitions into one list a Koin start-up call can load,
 * and adds a Preferences DataStore on Context. Each backend service is created from the Retrofit
 * instance qualified "APIMobile" and reaches repositories, use cases, presenters and view models
 * through get(), which Koin resolves by type. Definitions declared with single keep one instance
 * for the container's life, so every block shares the same ad repository and its memory cache,
 * while factory builds a new object on each request. Presenters and block holders that need a
 * view, an activity, an ad id or an origin receive it as Koin parameters, so callers must pass
 * those values in the declared order and types.
 */
@file:JvmName("AdDetailModule")

package addetail

import ad.detail.AdDetailFragment
import ad.detail.AdDetailItemsMapper
import ad.detail.AdDetailPresenter
import ad.detail.ReservationModel
import ad.detail.ui.AdDetailDependencies
import ad.detail.ui.CalculatorDependencies
import ad.detail.ui.ContactViewModel
import ad.detail.ui.ExtraEquipmentDependencies
import ad.detail.ui.LoanFdaViewModel
import ad.detail.ui.ProfessionalSellerDependencies
import addetailui.MoreVehiclesPresenterFactory
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.ads2.AdDetailRepository
import app.ads2.AdDetailRepository2
import app.detail.CalculatorUseCase
import app.detail.ExpertOpinionUseCase
import app.detail.GetAdDetailUseCase
import app.detail.GetAdFavoriteUseCase
import app.detail.TermsConditionsFeeUseCase
import app.domain.models.ApiCredentialsSource
import app.domain.models.ApiCredentialsStore
import app.domain.models.ExpertOpinionRepository
import app.domain.models.ExpertOpinionRepositoryImpl
import app.form.kit.GenreItem
import app.payment.PaymentPreferences
import app.payments.ExpertOpinionApi
import app.payments.FinancingApi
import app.reservation.PaymentViewModel
import app.search.CurrentSearchAdsPresenter
import app.search.SearchAdsContract
import search.AdsContract
import app.tracking2.AnalyticsTracker
import coches.net.detail.screen.CalculatorView
import coches.net.detail.screen.CarfaxCardView
import coches.net.detail.screen.CertificationView
import coches.net.detail.screen.ConditionsCalculatorViewModel
import coches.net.detail.screen.DetailBlockDependencies
import coches.net.detail.screen.EditPresenter
import coches.net.detail.screen.ExtraEquipmentView
import coches.net.detail.screen.IInsuranceCardStateLoadedFactory
import coches.net.detail.screen.InsuranceCardStateLoadedFactory
import coches.net.detail.screen.ProfessionalSellerView
import coches.net.detail.screen.SellerServicesView
import coches.net.detail.screen.UrlFdaViewModel
import coches.net.financing.TramicarOrigin
import coches.net.financing.TramicarPresenter
import contact.ContactHistoryStorage
import detailscreen.DialerNavigator
import detailscreen.ReportErrorNavigator
import detailviews.RentingDealerServicesPresenterFactory
import detailviews.ReportErrorPresenterFactory
import extensions.getActivity
import featureflags.CalculatorIconFeatureFlag
import featureflags.ExpertOpinionFeatureFlag
import featureflags.MessagingConfig
import featureflags.ReservationFeatureFlag
import featureflags.TransactionC2cCalculator
import finance.CalculateQuoteUseCase
import finance.GetFinanceInformationUseCase
import flavor.AdTypeHolder
import intents.IntentHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import jalvario.SaveJalvaRioUseCase
import lastcall.CheckLastCallUseCase
import lastcontacted.DeleteLastContactedAdIdUseCase
import lastcontacted.GetLastContactedAdIdUseCase
import lastviewed.LastViewedAdsScheduleJob
import navigation.ActivityDetailNavigator
import navigation.Navigator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import phonecontact.RequestPhoneContactInteractor
import pricedrop.PriceDropNotificationRepository
import retrofit2.Retrofit
import sections.CarfaxCardDependencies
import sections.CertificationDependencies
import tracking.Tracker
import usecase.DealerInfoApi
import usecase.GetDealerInfoUseCase
import usecase.GetDealerStockUseCase
import v4.AdDetailApi
import app.navigation2.RecommendationOrigin
import com.fenlelia.motor.recommendations.RecommendationScreenViewModel
import favoriteids.FavoriteIdsRepository
import favorites.interactors.ChatMessageRepository
import recommendations.RecommenderApi
import recommendations.RecommenderDatasource
import recommendationsdomain.LoadRecommendations
import comparatordomain.ComparatorUseCase
import comparatordomain.GetAdDetailsUseCase
import comparatortracking.ComparatorTracker
import comparison.OfferViewModel
import storage.ComparatorIdRepository
import ui.navigation.AdRequestFactory
import ui.navigation.ImageLoader
import vehicle.tracking.VehicleHitsApi
import vehicle.tracking.VehicleTracker
import kotlinx.coroutines.Dispatchers
import v4.AdDetailApiDataSource
import v4.AdDetailMemoryDataSource
import views.MoreVehiclesView
import zb.AdProductsApi
import zb.GetAdProductsByIdUseCase

/** The navigator of the activity a detail block is shown in. */
private fun View.detailNavigator(): ActivityDetailNavigator = ActivityDetailNavigator(context.getActivity()!!)

/**
 * The ad detail's definitions: its repository and use cases, the detail presenter, the holders its
 * blocks build their presenters from, financing, add-on cards and the secure reservation.
 * Expected from the app's other modules: Context, Retrofit, FeatureFlagRunner, LoggedUserAgent,
 * events.EventDispatcher, FavoritesRepository, CreateAlertInteractor, RenroNorInteractor,
 * app.actions3.ActionHandler, LastCallDataSource, JalvaRioDataSource, analytics ContactTracker,
 * contact.ContactDelegate and AddFavoriteUseCase/IsFavoriteUseCase.
 * The file-level JvmName makes Java callers see this list as AdDetailModule.getModules().
 */
val modules: List<Module> = listOf(
    module {
        // The ad detail: the backend with a memory cache in front, shared by every block.
        single { get<Retrofit>(named("APIMobile")).create(AdDetailApi::class.java) }
        // The data source is given the AdDetailApi service above, which Koin matches by its type.
        single { AdDetailApiDataSource(get()) }
        // As a single, the memory cache lives as long as the container, so an ad loaded once can
        // be served again to any later detail block.
        single { AdDetailMemoryDataSource() }
        // Consumers depend on the AdDetailRepository interface; its two get() calls resolve to the
        // API and memory data sources above by their types.
        single<AdDetailRepository> { AdDetailRepository2(get(), get()) }
        // AdTypeHolder.current is read each time the use case is built, not once when the module
        // is declared, because Koin runs this lambda on every request.
        factory { GetAdDetailUseCase(get(), get(), AdTypeHolder.current) }

        // Resources are taken from the Context held by the container and looked up again on each
        // request.
        factory { get<Context>().resources }
        // Anything that asks for an RxJava Scheduler by type, such as the presenter's
        // mainScheduler, gets Android's main-thread scheduler.
        factory<Scheduler> { AndroidSchedulers.mainThread() }
        // Tracker is a factory, so each consumer gets its own instance.
        factory { Tracker(get()) }

        // Each flag here is read by its concrete class.
        single { ReservationFeatureFlag(get()) }
        // Each flag is a single, so the presenter and the blocks read the same flag instance.
        single { TransactionC2cCalculator(get()) }
        single { ExpertOpinionFeatureFlag(get()) }
        single { MessagingConfig(get()) }
        single { CalculatorIconFeatureFlag(get()) }
        // Registered under its class GenreItem, so a get() for GenreItem anywhere in this
        // container receives this one configuration, keyed by the calculator-pro string with a
        // false default, an empty list and zero.
        single { GenreItem(get(), "ff_android_transaction_calculator_pro", false, emptyList<String>(), 0) }

        // A new mapper is built per request with the ad type current at that moment and six
        // dependencies resolved by type.
        factory { AdDetailItemsMapper(get(), AdTypeHolder.current, get(), get(), get(), get(), get()) }

        // Financing: the lender's offer, simulations and the loans asked for.
        factory { get<Retrofit>(named("APIMobile")).create(FinancingApi::class.java) }
        // One CalculatorUseCase is shared by every consumer, while the other financing use cases
        // are rebuilt on each request.
        single { CalculatorUseCase(get()) }
        factory { TermsConditionsFeeUseCase(get()) }
        factory { GetFinanceInformationUseCase(get()) }
        factory { CalculateQuoteUseCase(get()) }
        // Declared with Koin's viewModel DSL, so the instance belongs to its owner's
        // ViewModelStore, survives configuration changes and is shared within that owner; the same
        // holds for the two view models below.
        viewModel { ConditionsCalculatorViewModel(get()) }
        viewModel { LoanFdaViewModel(get(), get()) }
        viewModel { UrlFdaViewModel(get(), get()) }

        // Expert opinion.
        factory { get<Retrofit>(named("APIMobile")).create(ExpertOpinionApi::class.java) }
        // Bound to the interface, so the use case below depends on ExpertOpinionRepository rather
        // than on the implementation.
        single<ExpertOpinionRepository> { ExpertOpinionRepositoryImpl(get()) }
        single { ExpertOpinionUseCase(get()) }

        // The ad's hits: its detail viewed.
        factory { get<Retrofit>(named("APIMobile")).create(VehicleHitsApi::class.java) }
        // The tracker is handed Dispatchers.IO directly instead of resolving a dispatcher from the
        // container.
        factory { VehicleTracker(get(), Dispatchers.IO) }

        // What the detail remembers: last call seen, last viewed and last contacted ads, price drops.
        factory { CheckLastCallUseCase(get(), get(), get(), get()) }
        factory { SaveJalvaRioUseCase(get()) }
        factory { LastViewedAdsScheduleJob() }
        // Wraps the private SharedPreferences file "contact_history"; as a single there is one
        // wrapper over that file per container.
        single { ContactHistoryStorage(get<Context>().getSharedPreferences("contact_history", Context.MODE_PRIVATE)) }
        factory { GetLastContactedAdIdUseCase(get()) }
        factory { DeleteLastContactedAdIdUseCase(get()) }
        // Same pattern as the contact history: one wrapper over the private "price_drop"
        // preferences file.
        single { PriceDropNotificationRepository(get<Context>().getSharedPreferences("price_drop", Context.MODE_PRIVATE)) }
        single { PaymentPreferences(get()) }
        factory { GetAdFavoriteUseCase(get()) }
        // The pager of details over the current search (AdDetailActivity)
        factory<SearchAdsContract<AdsContract.View>> { CurrentSearchAdsPresenter(get(), get(), AndroidSchedulers.mainThread()) }

        // The detail presenter: the fragment passes its arguments and itself.
        factory { params ->
            val fragment = params.get<AdDetailFragment>(8)
            // Parameters by index: 0 the ad id, 1 an optional AdModel, 2 optional AdData, 5 a
            // nullable Boolean where null becomes false, 6 and 7 the starting category and
            // subcategory, 8 the fragment, which serves as the view and as all four listeners.
            // Indices 3 and 4 are not read, but the caller must still fill them so index 8 exists;
            // a value of the wrong type fails with ClassCastException when the presenter is built.
            // Each presenter gets its own fresh ReservationModel.
            AdDetailPresenter(
                adId = params.get(0),
                ad = params.values[1] as ad.detail.AdModel?,
                extraInfo = params.values[2] as ads.AdData?,
                view = fragment,
                reservationModel = ReservationModel(),
                reducer = get(),
                getAdDetailUseCase = get(),
                checkToShowRecommendations = get(),
                loggedUserAgent = get(),
                navigator = get(),
                tracker = get(),
                priceDropNotificationRepository = get(),
                checkToShowLastCallUseCase = get(),
                saveJalvaRioUseCase = get(),
                lastViewedAdsScheduleJob = get(),
                getAdFavoriteUseCase = get(),
                addFavoriteUseCase = get(),
                getLastContactedAdIdUseCase = get(),
                deleteLastContactedAdIdUseCase = get(),
                isFavoriteUseCase = get(),
                createAlertInteractor = get(),
                reservationDealDataSource = get(),
                calculatorUseCase = get(),
                expertOpinionUseCase = get(),
                listenerDetailFinancing = fragment,
                listenerSaveSearch = fragment,
                listenerSimilarAds = fragment,
                listenerMoreVehiclesFromSeller = fragment,
                showSantanderOffer = params.values[5] as Boolean? ?: false,
                calculatorProFeatureFlag = get(),
                expertOpinionFeatureFlag = get(),
                termsConditionsFeeUseCase = get(),
                reservationNewFlowCardFeatureFlag = get(),
                calculatorIconFeatureFlag = get(),
                initialCategoryId = params.values[6] as Int?,
                initialSubcategoryId = params.values[7] as Int?,
                mainScheduler = get(),
                reservationFlag = get(),
                vehicleTracker = get(),
            )
        }

        // The blocks of the detail: each holder is given the block's view.
        factory { (view: View) -> AdDetailDependencies(view, get(), get(), get()) }
        // The view is the first Koin parameter; the caller must pass a CalculatorView, or the
        // parameter cast fails.
        factory { (view: CalculatorView) -> CalculatorDependencies(view, get(), get()) }
        // The card view is cast to View to reach its context; the cast fails if the implementation
        // is not a View, and detailNavigator throws when getActivity() returns null.
        factory { (view: CarfaxCardView) -> CarfaxCardDependencies(view, get(), (view as View).detailNavigator(), get(), get(), get()) }
        factory { (view: CertificationView) -> CertificationDependencies(view, get(), get(), get()) }
        factory { (view: ExtraEquipmentView) -> ExtraEquipmentDependencies(view, get(), get(), get()) }
        // The holder gets the block's view and a navigator built from that view's activity, with
        // the same failure cases as the card above.
        factory { (view: MoreVehiclesView) -> MoreVehiclesPresenterFactory(view, get(), get(), (view as View).detailNavigator(), get(), get()) }
        factory { (view: SellerServicesView) -> RentingDealerServicesPresenterFactory(view, get(), get(), get(), get()) }
        // Several definitions here take a plain View, but each builds a different type, and Koin
        // picks the definition by the type requested.
        factory { (view: View) -> ReportErrorPresenterFactory(view.detailNavigator(), get()) }
        factory { (view: View) -> EditPresenter(view.detailNavigator(), get()) }
        // The view is used only to derive its activity's navigator; the other five dependencies
        // come from the container.
        factory { (view: View) -> DetailBlockDependencies(get(), get(), get(), view.detailNavigator(), get(), get()) }
        factory { (view: ProfessionalSellerView) ->
            val activity = (view as View).context.getActivity()!!
            ProfessionalSellerDependencies(
                view, get(), get(), get(), get(), get(), ActivityDetailNavigator(activity), DialerNavigator(activity, get()),
                get(), get(), get(),
            )
        }
        // One class serves both Navigator and ReportErrorNavigator; each request must pass the
        // Activity and gets a new navigator bound to it.
        factory<Navigator> { (activity: Activity) -> ActivityDetailNavigator(activity) }
        factory<ReportErrorNavigator> { (activity: Activity) -> ActivityDetailNavigator(activity) }
        viewModel { ContactViewModel(get()) }

        // The dealer of an ad: its information and its stock.
        factory { get<Retrofit>(named("APIMobile")).create(DealerInfoApi::class.java) }
        factory { GetDealerInfoUseCase(get()) }
        factory { GetDealerStockUseCase(get()) }
        factory { RequestPhoneContactInteractor(get()) }
        factory { IntentHelper(get()) }

        // Add-on services: insurance and transfer paperwork.
        factory { get<Retrofit>(named("APIMobile")).create(AdProductsApi::class.java) }
        factory { GetAdProductsByIdUseCase(get()) }
        // Bound to its interface; each request gets a new instance with no dependencies.
        factory<IInsuranceCardStateLoadedFactory> { InsuranceCardStateLoadedFactory() }
        // Makes the ad type resolvable by get(); the value is read at request time, so a later
        // change to AdTypeHolder.current reaches objects built afterwards.
        factory { AdTypeHolder.current }
        // Parameters must come in this order: the view, the ad id, then the origin; the other
        // three dependencies resolve by type.
        factory { (view: TramicarPresenter.TramicarView, adId: String, origin: TramicarOrigin) ->
            TramicarPresenter(view, adId, origin, get(), get(), get())
        }

        // The comparator.
        single { ComparatorIdRepository(get<Context>().getSharedPreferences("comparator", Context.MODE_PRIVATE)) }
        factory { ComparatorUseCase(get()) }
        factory { GetAdDetailsUseCase(get()) }
        factory { ComparatorTracker(get()) }
        factory<AdRequestFactory> { ImageLoader() }
        // The fourth argument is passed as an explicit null instead of being resolved; the other
        // five resolve by type.
        viewModel { OfferViewModel(get(), get(), get(), null, get(), get()) }

        // Recommended ads.
        factory { get<Retrofit>(named("APIMobile")).create(RecommenderApi::class.java) }
        factory { RecommenderDatasource(get()) }
        factory { LoadRecommendations(get()) }
        factory { FavoriteIdsRepository(get()) }
        factory { ChatMessageRepository(get()) }
        // The ad id and origin come from the caller as parameters, in that order; the other eight
        // arguments are resolved by type.
        viewModel { (adId: String, origin: RecommendationOrigin) ->
            RecommendationScreenViewModel(adId, origin, get(), get(), get(), get(), get(), get(), get(), get())
        }

        // The secure reservation.
        factory { get<Retrofit>(named("APIMobile")).create(ApiCredentialsSource::class.java) }
        // As a single, one credentials store is shared by the reservation flow for the container's
        // life.
        single { ApiCredentialsStore(get()) }
        single { AnalyticsTracker(get()) }
        viewModel { PaymentViewModel(get(), get()) }
    }
)

/**
 * preferencesDataStore keeps one DataStore per process for the "ad_detail_preferences" file, and
 * every Context receiver returns that same instance; the property sits outside the modules, so
 * Koin does not provide it.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "ad_detail_preferences")
