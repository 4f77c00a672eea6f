package coches.net

import discards.PaymentApiService
import discards.PaymentApiServiceImpl
import featureflags.TransactionC2cCalculator
import app.actions2.ActivityConversationNavigator
import com.fenlelia.motor.talrador.appointment.presentation.OfferDetailUseCase
import app.modelsearch.ModelSearchViewModel
import modelsearch.LocalStorageRepository
import ad.analytics.CalvoViaModalDependencies
import ad.analytics.InsertionContext
import ad.detail.AdDetailItemsMapper
import adedit.form.AdEditPresenter
import adedit.form.AdEditionCoordinator
import adedit.form.CalvoViaFormPresenter
import adlist.presenter.AdListPresenter
import app.adlist.data.AdsRepositoryImpl
import alerts.AlertsUseCase
import app.analytics.leads.SavedFavoritePhoneCalledLeadEvent
import app.appraisal.pricerecommendation.PriceRecommendationPresenter
import app.braze.BrazeAnalyticsVendorImpl
import app.britetix.BadgeBuilder
import app.detail.GetAdDetailUseCase
import app.dispatch2.EventDispatcherHolder
import app.domain.models.ApiCredentialsStore
import app.domain.models.EmailValidationUseCase
import app.domain.models.ExpertOpinionRepositoryImpl
import app.domain.models.UserSessionProvider
import app.favorites.FavoriteAdRepository
import app.favorites.FavoriteAdStore
import app.favorites.FavoriteAdsSourceImpl
import app.filter.ui3.SearchFormViewModel
import app.motorbike.ads.AdFormRepository
import app.network.client.ServiceContainer
import app.payment.PaymentPreferences
import app.protection.ProtectionTokenProvider
import app.payments.ExpertOpinionApi
import app.payments.FinancingApi
import app.purchase.VisibilityProductsPresenter
import app.ralravik.api.FlashOffersApi
import app.routing.BackStackNavigator
import app.station.FetchStationsUseCase
import app.station.GetAddressUseCase
import app.station.GetCurrentGasStationFilterUseCase
import app.station.GetFilterOptionsUseCase
import app.station.GetLocationFilterUseCase
import app.station.GetLocationUseCase
import app.station.GetLocationsUseCase
import app.station.GetSelectedStationTypeUseCase
import app.station.GetStationDetailUseCase
import app.station.GetStationFilterUseCase
import app.station.SearchLocationUseCase
import app.navigation2.AnalyticsTracker
import app.user.usecase.IsUserLoggedUseCase
import com.oblera.formbuilder.presenters.FormBuilderPresenter
import com.oblera.formrepository.form.FormDiskRepository
import ad.detail.ui.ContactViewModel
import deeplink.FilterInitializer
import app.navigation.DeepLinkHandler
import app.favorites.FavoritesRepository
import favorites.viewmodel.FavoriteListViewModel
import app.events.FeatureFlag
import app.persistence.FileStorage
import data.stations.FilterStateHolder
import com.fenlelia.motor.talrador.appointment.presentation.SelectDateViewModel as TalraDorViewModelFactory
import jalvario.JalvaRioState
import lastcall.network.LastCallApi
import lastcall.CheckLastCallUseCase
import messages.GetPredefinedMessagesUseCase
import modeldetail.ModelDetailViewModel
import news.NewsApi
import notifications2.AlertNotificationHandler
import notifications2.MessagingNotificationHandler
import org.koin.androidx.scope.dsl.activityScope
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.module
import flavor.AdType
import preferences.PhotoUploader
import preferences.UserPreferencesRepository
import recommendations2.RecommendationsPresenterImp
import renronor.AdRecommendationProvider
import solrenia.SolreNiaViewModel
import ui.navigation.AdNavigator
import ui.navigation.MessagingNavigator
import valvalix.ValvaLixPresenter
import vehicle.tracking.VehicleHitsApi
import app.di.ModuleBlock
import app.di.definitions.ModuleBootstrap
import app.di.definitions.ModuleInitializer
import app.di.definitions.ModuleInitializer2
import app.di.modules.AppStateHolder
import app.di.modules2.DiModuleInitializer
import app.di2.DependencyModules
import app.di2.ModuleConfigBlock
import app.di2.recommendationsModule
import app.di5.AppModuleInitializer
import app.di5.DependencyModuleSetup
import app.di5.FilterSuggestionModules
import app.di5.ModuleRegistrar
import app.di5.ServiceModuleSetup
import app.di6.eventModule
import app.di9.NetworkModule
import app.koin.KoinModuleLambda
import app.koin.LazyHolder
import app.analytics.DependencyHolder
import app.analytics.station.StateReducerFunction
import app.callbacks.KoinModuleInitializer
import app.features.features
import app.filter.actions.FilterModule
import app.filter.ui2.ModuleConfig
import app.tracking.UserModule
import app.ui.cache.SharedCache
import app.di.definitions.AppModules as ContactModules
import app.di3.module as mobilityPreferencesModule
import app.di7.AppModules as SearchModules
import di.modules.AppModules as FilterModules

/*
 * The definitions of app/di* that no declaration block registers, grouped like the module functions
 * of KoinModules.kt. A definition that reads the activity of its scope is scoped to the activity.
 */

@Suppress("UNCHECKED_CAST")
internal fun appDefinitions(): Module =
    module {
        factory<AdDetailItemsMapper>(definition = app.di.definitions.DependencyDefinitions(9) as Definition<AdDetailItemsMapper>)
        factory<AdEditionCoordinator>(definition = app.di3.DiDefinitionsB(6) as Definition<AdEditionCoordinator>)
        factory<AlertNotificationHandler>(definition = app.di.definitions.CoreServiceDefinitions(3) as Definition<AlertNotificationHandler>)
        factory<BadgeBuilder>(definition = app.di3.ServiceDefinitions(1) as Definition<BadgeBuilder>)
        factory<CalvoViaModalDependencies>(definition = app.di3.ModuleDefinitionsFirst(10) as Definition<CalvoViaModalDependencies>)
        factory<DeepLinkHandler>(definition = app.di3.DiDefinitionsC(4) as Definition<DeepLinkHandler>)
        factory<MessagingNotificationHandler>(definition = app.di3.DefinitionLambdasExtended(4) as Definition<MessagingNotificationHandler>)
        factory<SavedFavoritePhoneCalledLeadEvent>(definition = app.di3.AppDefinitionDispatcher(2) as Definition<SavedFavoritePhoneCalledLeadEvent>)
        single<AdRecommendationProvider>(definition = app.di3.ModuleDefinitionsThree(16) as Definition<AdRecommendationProvider>)
        single<AnalyticsTracker>(definition = app.di3.DiDefinitionsB(5) as Definition<AnalyticsTracker>)
        single<BrazeAnalyticsVendorImpl>(definition = app.di3.ServiceDefinitions(10) as Definition<BrazeAnalyticsVendorImpl>)
        single<EventDispatcherHolder>(definition = app.di3.ServiceFactories2(2) as Definition<EventDispatcherHolder>)
        single<FavoriteAdsSourceImpl>(definition = app.di3.DiDefinitionsC(3) as Definition<FavoriteAdsSourceImpl>)
        single<FeatureFlag>(definition = app.di3.ServiceFactoriesExtra(10) as Definition<FeatureFlag>)
        single<InsertionContext>(definition = app.di3.KoinDefinitionsSecondary(12) as Definition<InsertionContext>)
        single<JalvaRioState>(definition = app.di3.DiDefinitionsD(8) as Definition<JalvaRioState>)
        single<PhotoUploader>(definition = app.di.definitions.ViewDefinitions(8) as Definition<PhotoUploader>)
        single<RecommendationsPresenterImp>(definition = app.di3.DefinitionLambdas(14) as Definition<RecommendationsPresenterImp>)
        single<ServiceContainer>(definition = app.di3.FeatureDefinitions(5) as Definition<ServiceContainer>)
        single<TransactionC2cCalculator>(definition = app.di.definitions.FactoryDefinitionsA(10) as Definition<TransactionC2cCalculator>)
        single<UserSessionProvider>(definition = app.di3.AppDefinitionDispatcher(5) as Definition<UserSessionProvider>)
    }

@Suppress("UNCHECKED_CAST")
internal fun netDefinitions(): Module =
    module {
        single<ExpertOpinionApi>(definition = app.di3.DefinitionsBlockC(5) as Definition<ExpertOpinionApi>)
        single<FinancingApi>(definition = app.di3.DefinitionsBlockB(5) as Definition<FinancingApi>)
        single<FlashOffersApi>(definition = app.di3.ServiceFactories2(5) as Definition<FlashOffersApi>)
        single<LastCallApi>(definition = app.di3.DefinitionLambdas(3) as Definition<LastCallApi>)
        single<NewsApi>(definition = app.di.definitions.CoreServiceDefinitions(5) as Definition<NewsApi>)
        single<PaymentApiService>(definition = app.di.definitions.FactoryDefinitionsA(4) as Definition<PaymentApiService>)
        single<VehicleHitsApi>(definition = app.di3.DiDefinitionsA(5) as Definition<VehicleHitsApi>)
    }

@Suppress("UNCHECKED_CAST")
internal fun presentationDefinitions(): Module =
    module {
        factory<AdEditPresenter>(definition = app.di3.DiDefinitionsC(8) as Definition<AdEditPresenter>)
        factory<AdListPresenter>(definition = app.di3.KoinDefinitionsSecondary(5) as Definition<AdListPresenter>)
        factory<CalvoViaFormPresenter>(definition = app.di3.DefinitionsBlockD(6) as Definition<CalvoViaFormPresenter>)
        factory<ContactViewModel>(definition = app.di.definitions.FeatureServiceDefinitions(0) as Definition<ContactViewModel>)
        factory<FavoriteListViewModel>(definition = app.di3.ModuleDefinitionsSecond(4) as Definition<FavoriteListViewModel>)
        factory<ModelDetailViewModel>(definition = app.di.definitions.FeatureServiceDefinitions(4) as Definition<ModelDetailViewModel>)
        factory<ModelSearchViewModel>(definition = app.di.definitions.FactoryDefinitionsA(6) as Definition<ModelSearchViewModel>)
        factory<PriceRecommendationPresenter>(definition = app.di3.DiDefinitionsA(7) as Definition<PriceRecommendationPresenter>)
        factory<SearchFormViewModel>(definition = app.di3.ModuleFactories(4) as Definition<SearchFormViewModel>)
        factory<SolreNiaViewModel>(definition = app.di3.ModuleDefinitionsTwo(10) as Definition<SolreNiaViewModel>)
        factory<TalraDorViewModelFactory>(definition = app.di.definitions.FactoryDefinitionsA(9) as Definition<TalraDorViewModelFactory>)
        factory<ValvaLixPresenter>(definition = app.di3.AppDefinitionDispatcher(13) as Definition<ValvaLixPresenter>)
        factory<VisibilityProductsPresenter>(definition = app.di3.DiDefinitionsB(7) as Definition<VisibilityProductsPresenter>)
        factory<app.reservation.PaymentViewModel>(definition = app.di.definitions.FactoryDefinitionsA(12) as Definition<app.reservation.PaymentViewModel>)
        factory<home.presenters.HomeViewModel>(definition = app.di3.ModuleDefinitionsSecond(2) as Definition<home.presenters.HomeViewModel>)
        activityScope {
            scoped<ActivityConversationNavigator>(definition = app.di.definitions.FactoryDefinitionsA(0) as Definition<ActivityConversationNavigator>)
            scoped<AdNavigator>(definition = app.di.definitions.DependencyDefinitions(3) as Definition<AdNavigator>)
            scoped<BackStackNavigator>(definition = app.di3.DefinitionsBlockB(7) as Definition<BackStackNavigator>)
            scoped<MessagingNavigator>(definition = app.di.definitions.FactoryDefinitionsB(0) as Definition<MessagingNavigator>)
            scoped<OfferDetailUseCase>(definition = app.di.definitions.FactoryDefinitionsB(8) as Definition<OfferDetailUseCase>)
            scoped<app.activity.ActivityHolder>(definition = app.di3.KoinDefinitionsSecondary(14) as Definition<app.activity.ActivityHolder>)
        }
    }

@Suppress("UNCHECKED_CAST")
internal fun platformDefinitions(): Module =
    module {
        single<FileStorage>(definition = app.di3.ServiceFactoriesExtra(5) as Definition<FileStorage>)
        single<LocalStorageRepository>(definition = app.di.definitions.FactoryDefinitionsB(6) as Definition<LocalStorageRepository>)
        single<PaymentPreferences>(definition = app.di3.ModuleDefinitionsThree(12) as Definition<PaymentPreferences>)
        single<UserPreferencesRepository>(definition = app.di3.ServiceFactoriesExtra(8) as Definition<UserPreferencesRepository>)
    }

@Suppress("UNCHECKED_CAST")
internal fun ksDefinitions(): Module =
    module {
        factory<FetchStationsUseCase>(definition = app.di3.ModuleDefinitionsOne(0) as Definition<FetchStationsUseCase>)
        factory<GetCurrentGasStationFilterUseCase>(definition = app.di3.DefinitionLambdas(0) as Definition<GetCurrentGasStationFilterUseCase>)
        factory<GetFilterOptionsUseCase>(definition = app.di3.DefinitionLambdasExtended(0) as Definition<GetFilterOptionsUseCase>)
        factory<GetLocationFilterUseCase>(definition = app.di3.ServiceFactories2(0) as Definition<GetLocationFilterUseCase>)
        factory<GetLocationUseCase>(definition = app.di3.ModuleFactories(0) as Definition<GetLocationUseCase>)
        factory<GetLocationsUseCase>(definition = app.di3.DataDefinitions(0) as Definition<GetLocationsUseCase>)
        factory<GetSelectedStationTypeUseCase>(definition = app.di3.DefinitionsBlockA(0) as Definition<GetSelectedStationTypeUseCase>)
        factory<GetStationDetailUseCase>(definition = app.di3.ModuleDefinitionsTwo(0) as Definition<GetStationDetailUseCase>)
        factory<GetStationFilterUseCase>(definition = app.di3.FeatureDefinitionDispatcher(0) as Definition<GetStationFilterUseCase>)
        factory<SearchLocationUseCase>(definition = app.di3.ModuleDefinitionsFirst(0) as Definition<SearchLocationUseCase>)
        single<FilterInitializer>(definition = app.di3.DefinitionsBlockD(1) as Definition<FilterInitializer>)
        single<FilterStateHolder>(definition = app.di3.ModuleDefinitionsTwo(5) as Definition<FilterStateHolder>)
    }

@Suppress("UNCHECKED_CAST")
internal fun dataDefinitions(): Module =
    module {
        factory<AdFormRepository>(definition = app.di.definitions.ServiceDefinitions(11) as Definition<AdFormRepository>)
        factory<AlertsUseCase>(definition = app.di2.ComponentDefinitions(1) as Definition<AlertsUseCase>)
        factory<CheckLastCallUseCase>(definition = app.di3.DefinitionLambdasExtended(10) as Definition<CheckLastCallUseCase>)
        factory<EmailValidationUseCase>(definition = app.di3.DataDefinitions(8) as Definition<EmailValidationUseCase>)
        single<ProtectionTokenProvider>(definition = app.di3.DataDefinitions(3) as Definition<ProtectionTokenProvider>)
        factory<GetAdDetailUseCase>(definition = app.di3.ModuleFactories(9) as Definition<GetAdDetailUseCase>)
        factory<GetAddressUseCase>(definition = app.di3.DiDefinitionsA(0) as Definition<GetAddressUseCase>)
        factory<GetPredefinedMessagesUseCase>(definition = app.di3.ModuleDefinitionsSecond(11) as Definition<GetPredefinedMessagesUseCase>)
        factory<GetPredefinedMessagesUseCase>(definition = app.di3.ModuleDefinitionsThree(1) as Definition<GetPredefinedMessagesUseCase>)
        factory<IsUserLoggedUseCase>(definition = app.di7.FeatureDefinitions(1) as Definition<IsUserLoggedUseCase>)
        single<AdsRepositoryImpl>(definition = app.di3.DiDefinitionsD(5) as Definition<AdsRepositoryImpl>)
        single<ApiCredentialsStore>(definition = app.di3.ModuleDefinitionsOne(10) as Definition<ApiCredentialsStore>)
        single<ExpertOpinionRepositoryImpl>(definition = app.di3.FeatureDefinitions(8) as Definition<ExpertOpinionRepositoryImpl>)
        single<FavoriteAdRepository>(definition = app.di3.KoinDefinitionsSecondary(2) as Definition<FavoriteAdRepository>)
        single<FavoriteAdStore>(definition = app.di7.FeatureDefinitions(5) as Definition<FavoriteAdStore>)
        single<FavoritesRepository>(definition = app.di3.ServiceFactories(2) as Definition<FavoritesRepository>)
        single<FormDiskRepository>(definition = app.di.definitions.DependencyDefinitions(11) as Definition<FormDiskRepository>)
        single<PaymentApiServiceImpl>(definition = app.di.definitions.FactoryDefinitionsB(4) as Definition<PaymentApiServiceImpl>)
    }

/**
 * The declaration-block modules CochesApplication starts. Each function groups the definition blocks of app/di* by
 * layer; the blocks themselves are the merged declaration lambdas, selected by their kind.
 */

// Fills a module with one of the merged declaration blocks, which casts its argument to Module.
@Suppress("UNCHECKED_CAST")
private fun moduleOf(declaration: Function1<Nothing, Any?>): Module =
    module(moduleDeclaration = declaration as Module.() -> Unit)

/** App-wide definitions: events and flags, contact, core services, remote config, web view. */
fun myAppModule(): Module =
    module {
        includes(
            eventModule,
            ContactModules.module,
            moduleOf(ModuleInitializer(0)),
            moduleOf(ModuleInitializer(4)),
            moduleOf(ModuleInitializer2(0)),
            LazyHolder.instance,
            moduleOf(KoinModuleLambda(1)),
            AppStateHolder.defaultState,
            appDefinitions(),
            features,
            ModuleConfig.moduleConfig,
            DependencyHolder.instance,
            moduleOf(KoinModuleInitializer(2)),
        )
    }

/** Screens: search and ad list, reviews and news, offers, listing detail, garage, recommendations. */
fun presentationModule(): Module =
    module {
        includes(
            SearchModules.appModule,
            moduleOf(ModuleBlock(3)),
            moduleOf(ModuleInitializer(6)),
            UserModule.module,
            moduleOf(ModuleInitializer(8)),
            DependencyModules.appModule,
            recommendationsModule(),
            FilterModules.module,
            presentationDefinitions(),
            FilterModule.module,
            moduleOf(KoinModuleInitializer(3)),
            SharedCache.cache,
        )
    }

/** Android-side storage: the mobility services preferences. */
fun platformModule(): Module =
    module {
        includes(
            mobilityPreferencesModule,
            platformDefinitions(),
        )
    }

/** Search keys and settings: filters, suggestions and the search configuration. */
fun ksModule(): Module =
    module {
        includes(
            moduleOf(FilterSuggestionModules(5)),
            moduleOf(DependencyModuleSetup(3)),
            moduleOf(ServiceModuleSetup(3)),
            ksDefinitions(),
        )
    }

/** Data: ad list data, user and session, account and login, shared repositories, the APIs' blocks. */
fun dataModule(): Module =
    module {
        includes(
            moduleOf(ModuleConfigBlock(3)),
            moduleOf(DiModuleInitializer(4)),
            moduleOf(AppModuleInitializer(4)),
            moduleOf(ModuleRegistrar(2)),
            dataDefinitions(),
            moduleOf(StateReducerFunction(2)),
            moduleOf(ModuleBootstrap(3)),
            NetworkModule.dependency,
            netDefinitions(),
        )
        // The motorbike ad forms, for motos only.
        if (BuildConfig.FLAVOR.asBrandFlavor == AdType.MOTOS) includes(moduleOf(ModuleRegistrar(3)))
    }

