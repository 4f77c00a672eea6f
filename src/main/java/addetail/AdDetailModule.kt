@file:JvmName("AdDetailModule")

package addetail

import adviewmodel.AdDetailViewModel
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import calculatorflags.CalculatorIconFeatureFlag
import calculatorflags.MessagingConfig
import app.actions3.CarRepository
import cardata.RemoteDataSource
import cardetail.CarDetailViewModel
import cardetail.CarKeywordsTarget
import cardetail.HttpClientFactory
import coches.net.adDetail.report.ReportOptionsViewModel
import coches.net.detail.lastcall.database.LastCallSeenDatabase
import coches.net.detail.screen.SimilarAdsScreen
import coches.net.detail.screen.TitledKeywordsTarget
import contact.ContactDelegate
import contact.DeleteLastContactedAdIdUseCase
import contact.GetLastContactedAdIdUseCase
import definitions.addDefinition
import detaildomain.AdDetailRepository
import detaildomain.AdsConfigTarget
import app.detail.CalculatorUseCase
import detaildomain.DetailActionManager
import app.detail.ExpertOpinionUseCase
import app.detail.GetAdDetailUseCase
import detaildomain.NewsApi
import app.detail.NewsNavigator
import detaildomain.ShareAdUseCase
import app.detail.TermsConditionsFeeUseCase
import detaildomain.UserDetailTarget
import ad.detail.AdDetailItemsMapper
import detailmodel.AdDetailScreenViewModel
import detailui.AdDetailActionsPresenter
import ad.detail.ui.AdDetailDependencies
import detailui.AdDetailPresenter
import detailui.AdDetailSidebar
import detailui.AdDetailSource
import detailui.ConditionsCalculatorViewModel
import ad.detail.ui.LoanFdaViewModel
import detailui.ProfileViewModel
import ad.detail.ui.SellerViewModel
import app.detail.GetAdFavoriteUseCase
import favorites.datasources.FavoriteAdDataSource
import app.favorites.FavoriteAdStore
import featureflags.ContextBridge
import featureflags.DetailKeywordsTarget
import featureflags.ExpertCalculator
import featureflags.ExpertOpinionFeatureFlagUnused
import featureflags.MapLocationTarget
import featureflags.ScreenState
import featureflags.TransactionC2cCalculator
import featureflags.TransactionInfo
import filtercache.FilterCache
import app.events.FeatureFlag
import app.form.kit.GenreItem
import koinsetup.ModuleComposer
import lastcall.CheckLastCallUseCase
import app.lastcall.ShareAdDiskDataSource
import lastcall.database.JalvaRioDataSource
import jalvario.JalvaRioState
import app.lastcall.LastCallApi2
import favorites.viewmodel.LeadPostFavoriteViewModel
import legal.ContactOrigin
import legal.LegalDocument
import favorites.interactors.AddFavoriteUseCase
import listing.LastViewedAdsScheduleJob
import listing.ListingApi
import favorites.viewmodel.SeeMoreDataSource
import listingcache.ListingCache
import location.LocationRepository
import location.LocationUseCase
import location.PaymentUseCase
import messages.GetPredefinedMessagesUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module
import app.payments.ExpertOpinionApi
import app.payments.FinancingApi
import app.payments.ReservationApi
import app.payments.UserApi
import paymentdata.PaymentRepository
import app.payment.PaymentPreferences
import app.domain.models.ApiCredentialsStore
import payments.ContactDetails
import payments.DealerRepository
import app.domain.models.EmailValidationUseCase
import app.domain.models.ExpertOpinionRepository
import app.domain.models.UserEmailDataSource
import photoupload.PhotoUploadRepository
import photoupload.PhotoUploadService
import photoupload.PhotoUploader
import profile.ProfileCache
import app.reservation3.EmailValidationViewModel
import reservation.KeywordDetailTarget
import reservation.NumericRange
import app.reservation3.ReservationLegalViewModel
import routing.ListingSearchCoordinator
import routing.ListingSearchRouter
import search.SearchViewModel
import searchcache.SearchCache
import app.tracking2.AnalyticsTracker

/**
 * The file-level JvmName makes Java callers see this list as AdDetailModule.getModules(), so
 * renaming the annotation or this property changes that call.
 */
val modules: List<Module> = ModuleComposer.compose(
    module {
        // Declared as single, so the database object is created once, on first request, and every
        // consumer in this container shares it. As a factory, each lookup would create a new
        // database object.
        single { LastCallSeenDatabase.create(get()) }

        factory { AdDetailItemsMapper() }

        // Resources are obtained from the registered Context on every lookup rather than being
        // cached here.
        factory { get<Context>().resources }

        factory { GetAdDetailUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get()) }

        factory { NewsApi(get()) }

        factory { GetPredefinedMessagesUseCase(get()) }

        factory { TermsConditionsFeeUseCase(get(), get(), get()) }

        factory { NewsNavigator(get()) }

        // factoryOf with a constructor reference resolves every constructor parameter by type, the
        // same as writing get() for each one.
        factoryOf(::UserDetailTarget)

        factoryOf(::AdsConfigTarget)

        factory { LegalDocument(get(), get(), get(), get(), get()) }

        factory {
            // A factory, so each lookup builds a new view model with its own freshly resolved
            // factory dependencies. Singles among those dependencies are still shared.
            CarDetailViewModel(
                createAdDetailPresenter = get(),
                showToastUseCase = get(),
                openGalleryUseCase = get(),
                openFreeTestDrive = get(),
                openPromoteAd = get(),
                openStoreFront = get(),
                openCustomerInfo = get(),
                openUserLogin = get(),
                navigator = get(),
                simpleCaptchaChecker = get(),
                checkLastCallIsActiveUseCase = get(),
                createLoanListener = get(),
                createLastCallPresenter = get(),
                openCarFax = get(),
                getEmailValidationUseCase = get(),
                savedState = get(),
                prepareTrackingData = get(),
                navigationRepository = get(),
                carDetailMapper = get(),
                imageToastPresenter = get(),
                calculatorPresenter = get(),
                addFavoriteAdUseCase = get(),
                checkFavoriteAdUseCase = get(),
                leadContext = get(),
                shareAdUseCase = get(),
                reportAdUseCase = get(),
                termsConditionsFeeUseCase = get(),
                expertOpinionUseCase = get(),
                paymentNavigator = get(),
                sharedUseCase = get(),
                contactUseCase = get(),
                contactFlow = get(),
                dataFormatter = get(),
                featureFlag = get(),
            )
        }

        // One HttpClientFactory wraps the injected client for the life of the container.
        single { HttpClientFactory(client = get()) }

        factory {
            RemoteDataSource(
                adsApi = get(),
                submitDataMapper = get(),
                carSpareDataMapper = get(),
                carDataMapper = get(),
                searchCarValidator = get(),
                filterDataSource = get(),
            )
        }

        factory {
            CarRepository(
                remoteDataSource = get(),
                localDataSource = get(),
                placeInfoDataSource = get(),
                hasSeller = get(),
            )
        }

        factory { DetailActionManager(get(), get(), get(), get(), get(), get()) }

        factory { ShareAdUseCase(get(), get(), get()) }

        factory { GetAdFavoriteUseCase(get(), get(), get(), get()) }

        factory { AddFavoriteUseCase(get(), get(), get(), get(), get(), get(), get()) }

        factory { ListingApi(get()) }

        factory { CheckLastCallUseCase(get(), get(), get(), get()) }

        single { LastCallApi2(get()) }

        factory { SeeMoreDataSource() }

        // Factory-scoped, so each consumer gets a new cache instance and nothing stored in one is
        // visible through another. The same holds for the other caches declared as factories.
        factory { ListingCache() }

        factory {
            SearchViewModel(
                getSearchCriteria = get(),
                getFilterConfigUseCase = get(),
                createCategorySelector = get(),
                filterDataMapper = get(),
                homeNavigator = get(),
                carSpareCategory = get(),
                getPopularCarsUseCase = get(),
                getPopularSparesUseCase = get(),
                getRecentSearchesUseCase = get(),
                saveRecentSearchUseCase = get(),
                filterRepository = get(),
                clearRecentSearchesUseCase = get(),
            )
        }

        factory { LastViewedAdsScheduleJob() }

        // Each flag here is registered under its own class and also under FeatureFlag, so
        // getAll<FeatureFlag>() returns every one of them. Because many definitions share that
        // secondary type, a plain get<FeatureFlag>() cannot pick out a particular flag; look one
        // up by its concrete class.
        single { ContextBridge() } bind FeatureFlag::class
        single { TransactionC2cCalculator() } bind FeatureFlag::class
        single { DetailKeywordsTarget() } bind FeatureFlag::class
        single { GenreItem() } bind FeatureFlag::class
        single { ExpertOpinionFeatureFlagUnused() } bind FeatureFlag::class
        single { MessagingConfig() } bind FeatureFlag::class
        single { ExpertCalculator() } bind FeatureFlag::class
        single { CalculatorIconFeatureFlag() } bind FeatureFlag::class
        single { TransactionInfo() } bind FeatureFlag::class
        single { MapLocationTarget() } bind FeatureFlag::class
        factory {
            AdDetailViewModel(
                adDetailRepository = get(),
                getAdDetailUseCase = get(),
                listingViewTrackerPresenter = get(),
                callbackPresenter = get(),
                navigationRepository = get(),
                prepareTrackingData = get(),
                carDetailMapper = get(),
                checkLastCallUseCase = get(),
                favoriteCarMapper = get(),
                getAdDetailFeatures = get(),
                addFavoriteAdUseCase = get(),
                savedState = get(),
                createLoginListener = get(),
                createUserInfo = get(),
                createLastCallPresenter = get(),
                createLoanListener = get(),
                carInspectionApiUrl = get(),
                withCarFax = get(),
                stickyBarPresenter = get(),
                completePhoneDesktop = get(),
                getLastContactedAdIdUseCase = get(),
                deleteLastContactedAdIdUseCase = get(),
                paymentNavigator = get(),
                activateFraudDetector = get(),
                gtmTracker = get(),
                paymentUseCase = get(),
                calculatorUseCase = get(),
                shareAdUseCase = get(),
                fraudLogger = get(),
                sharedUseCase = get(),
                paymentIntention = get(),
                paymentNavigator2 = get(),
                navController = get(),
                deepLinkHandler = get(),
            )
        }

        factory { ReportOptionsViewModel(get(), get(), get()) }

        factory { KeywordDetailTarget(context = get()) }

        factory { LeadPostFavoriteViewModel(get(), get(), get()) }

        factory { EmailValidationViewModel(get()) }

        // Because this is a single, its dependencies are resolved once, when it is first created.
        // Any factory-scoped dependency is therefore fixed at that moment and is not renewed on
        // later lookups.
        single { EmailValidationUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

        single { UserEmailDataSource(get(), get(), get(), get()) }

        single { ContactDetails(context = get(), navigator = get()) }

        factory { ReservationApi(get()) }

        factory { UserApi(get()) }

        factory { FinancingApi(get()) }

        factory { ExpertOpinionApi(get()) }

        factory { ReservationLegalViewModel(get()) }

        factory {
            ConditionsCalculatorViewModel(
                appContext = get(),
                useCase = get(),
            )
        }

        factory { LoanFdaViewModel() }

        factory { NumericRange(context = get(), feature = get()) }

        factory { AdDetailScreenViewModel(
            createAdDetailPresenter = get(),
            createLastCallPresenter = get(),
            createLoanListener = get(),
            createLoginListener = get(),
            createUserInfo = get(),
            carInspectionApiUrl = get(),
            withCarFax = get(),
            grantSDK = get(),
            stickyBarPresenter = get(),
            combinedHistoryCollector = get(),
            prepareTrackingData = get(),
            carDetailMapper = get(),
            checkLastCallUseCase = get(),
            favoriteCarMapper = get(),
            getAdDetailFeatures = get(),
            addFavoriteAdUseCase = get(),
            getLastContactedAdIdUseCase = get(),
            deleteLastContactedAdIdUseCase = get(),
            savedState = get(),
            notificationsDataSource = get(),
            appConfiguration = get(),
            paymentUseCase = get(),
            shareAdUseCase = get(),
            expertOpinionUseCase = get(),
            checkOpenPayments = get(),
            paymentNavigator = get(),
            extraEquipmentLocator = get(),
            dittoTracker = get(),
            priceValidationUseCase = get(),
            reservationLegalUseCase = get(),
            reservationPerformer = get(),
            navigationRepository = get(),
        ) }

        // Each positional get() is resolved by the declared type of its parameter, not by its
        // position. If two parameters have the same type, both receive an instance from the same
        // definition.
        single { AdDetailRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

        single { AnalyticsTracker(get()) }

        single { JalvaRioState(get()) }

        single { ApiCredentialsStore(get()) }

        single { JalvaRioDataSource(get(), get(), get(), get(), get()) }

        single { PaymentPreferences(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

        // applicationContext is passed so the listener keeps the process-wide context, whatever
        // kind of Context the container supplies.
        addDefinition {
            createLoginListener(
                appContext = get<Context>().applicationContext,
                createLoginHandler = get(),
                createAuthHandler = get(),
            )
        }

        factory { AdDetailPresenter(
            adDetailUseCase = get(),
            contactUseCase = get(),
            shareAdUseCase = get(),
            preloadAdDetailRepository = get(),
            calculatorUseCase = get(),
            expertOpinionUseCase = get(),
            termsConditionsFeeUseCase = get(),
            vehicleTrackingUseCase = get(),
            advertiserAdUseCase = get(),
            featureAvailableUseCase = get(),
            onPaymentRedirect = get(),
            reportAdUseCase = get(),
            onPostChatMessage = get(),
            captchaChecker = get(),
            reservationPaymentNavigator = get(),
            sendToMakeCarZeroKmFlow = get(),
            zeroKmSharedUseCase = get(),
            trackAdDetailInitEvent = get(),
            flowUseCase = get(),
            getPredefinedMessagesUseCase = get(),
            keywordsUseCase = get(),
            detailUseCase = get(),
        ) }

        factory {
            SimilarAdsScreen.Config(
                fragmentRouter = get(),
                endDetailsEnabled = get(),
                filterFactories = get(),
                listingContainerFactory = get(),
            )
        }

        factory { ListingSearchRouter(get(), get()) }

        factory { ListingSearchCoordinator(get(), get()) }

        factory { AdDetailActionsPresenter(
            callbackPresenter = get(),
            advertiserAdUseCase = get(),
            termsConditionsFeeUseCase = get(),
            shareAdUseCase = get(),
            expertOpinionUseCase = get(),
            reportAdUseCase = get(),
            calculatorUseCase = get(),
            onPhoneClick = get(),
            onPostChatMessage = get(),
            onLeadPost = get(),
            captchaChecker = get(),
            vehicleTrackingUseCase = get(),
            adDetailUseCase = get(),
            preloadAdDetailRepository = get(),
            contract = get(),
            navigationRepository = get(),
            trackAdDetailInitEvent = get(),
        ) }

        factory { ProfileViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }

        factory { SellerViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

        factory { AdDetailDependencies(adDetailFeatureToggles = get(), callbackPresenter = get(), advertiserAdUseCase = get(), termsConditionsFeeUseCase = get()) }

        factory { AdDetailSource(databaseSource = get(), networkSource = get(), filterAdsFetcher = get()) }

        // ScreenState is also bound to FeatureFlag, so it appears in getAll<FeatureFlag>() along
        // with the flags bound further up, even though it is declared apart from them.
        single { ScreenState() } bind FeatureFlag::class

        single { TitledKeywordsTarget() } bind TitledKeywordsTarget::class

        single { AdDetailSidebar(get()) } bind AdDetailSidebar::class

        factory { ProfileCache() }

        factory { FilterCache() }

        factory { PhotoUploadRepository(get(), get(), get()) }

        factory { SearchCache() }

        factory { PhotoUploader() }

        factory { PhotoUploadService(get()) }

        factory { LocationRepository(get(), get(), get(), get(), get()) }

        factory { LocationUseCase() }

        factory { PaymentUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

        single { PaymentRepository() }

        factory { ShareAdDiskDataSource(get()) }

        factory { GetLastContactedAdIdUseCase(get()) }

        factory { DeleteLastContactedAdIdUseCase(get(), get()) }

        single { ContactOrigin(get()) }

        factory { CarKeywordsTarget(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

        single { FavoriteAdStore(get(), get(), get(), get(), get(), get()) }

        factory { FavoriteAdDataSource(get(), get(), get(), get(), get(), get(), get()) }

        // One CalculatorUseCase lives for the whole container, so every view model and presenter
        // built by the factories here receives the same instance.
        single { CalculatorUseCase(get(), get(), get(), get(), get()) }

        single { ExpertOpinionUseCase(get(), get(), get(), get()) }

        single { DealerRepository(get(), get(), get(), get(), get(), get(), get()) }

        single { ExpertOpinionRepository(get()) }

        single { ContactDelegate(get()) }

        addDefinition { createDetailListener(get()) }
    }
)

/**
 * The preferencesDataStore delegate keeps one DataStore per process for this file name, and
 * opening a second DataStore on the same file at the same time is an error, so reach it only
 * through this property. Changing the name points at a new file, and values stored under the old
 * name are no longer read.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "ad_detail_preferences")
