package app.di5

import calvovia.drafts.impl.DraftRxApi
import calvovia.drafts.impl.DraftSuspendApi
import calvovia.drafts.impl.FormRepository2
import androidx.compose.ui.focus.FocusProperties
import app.ads5.AdPricePresenter
import alerts.AdConfigProvider
import app.agents.AdLoader
import app.analytics.AnalyticsConfig
import app.analytics.PlateNumberDefinitions
import app.analytics.events3.AlertsViewModel
import app.appraisal.AppraisalApi
import app.appraisal.PhotoPicker
import adedit.form.AuthService
import app.carspec.CarSpecByPlateApiDataSource
import app.comments.SellerCommentUseCase
import app.config.AppConfigDefinition
import formid.ContactBook
import app.dependencies.AdRepositoryHolder
import app.dependencies.CarSpecByPlateHolder
import app.dependencies.PriceByKilometersCalculator
import app.di.activities.ActivityDefinitions
import app.di.definitions.BeanDefinitionFactory
import app.di.definitions.AdConfigDefinitions
import app.di.definitions.AdLoaderDefinitions
import app.di.definitions.AlertsDefinitions
import app.di.definitions.AuthDefinitions
import app.di.definitions.ClientDefinition
import app.di.definitions.CoreServiceDefinitions
import app.di.definitions.DependencyDefinitions
import app.di.definitions.FeatureServiceDefinitions
import app.di.definitions.FormDefinition
import app.di.definitions.FormPresenterDefinitions
import app.di.definitions.ListingDefinition
import app.di.definitions.LogDefinition
import app.di.definitions.ViewDefinitions
import app.di.extra.AdRepositoryDefinitions
import app.di5.FilterDefinitions
import app.di.extra.MessageReceiverDefinitions
import app.di.extra.MessageSenderDefinitions
import app.di.extra.PhotoPickerDefinitions
import app.di.modules.FactoryDefinitions
import app.di.screens.MenuDefinitions
import app.di.screens.SellerCommentDefinitions
import app.di.services.ServiceDefinitions
import app.domain.models.PhoneValidationUseCase
import app.domain.models.SecureStorage
import app.events.FeatureFlag
import app.form.model.SearchFilter
import app.form.kit.AlbumItem
import app.form.kit.ContactItem
import app.form.kit.EventItem
import app.form.kit.PlaylistItem
import app.form.model.AppConfigDefinitions
import app.form.model.AppraisalPriceDefinitions
import app.form.model.CrashLoggerDefinitions
import app.di3.DefinitionLambdas
import app.di3.DefinitionsBlockC
import app.form.model.DraftFormDefinitions
import app.form.model.FilterState
import app.form.model.MessageNotifierDefinitions
import app.form.model.MessageThreadDefinitions
import app.di3.ModuleDefinitionsOne
import app.form.model.OnKmCallback
import app.messages.dao.OnShareCallback
import app.form.model.PhoneValidationDefinitions
import app.form.model.PhoneVerificationDefinitions
import app.form.model.PriceCalculatorDefinitions
import app.form.model.RecommendedPriceDefinitions
import app.form.model.SearchQueryDefinitions
import app.form.model.SecureStorageDefinitions
import app.formkit.di.FormKitDefinitions
import app.imageupload.ImageRepositoryImpl
import app.imageupload.ImageUploadApi
import app.location.LocationCache
import app.location.LocationPermissionHandler
import app.location.LocationTracker
import app.logging.CrashLogger
import app.menu.MenuRepository
import app.messaging.MessageNotifier
import app.messaging.MessageReceiver
import app.messaging.MessageSender
import app.messaging.MessageThreadStore
import app.motorbike.ads.AdApi
import app.motorbike.ads.AdFormValuesRepository
import app.motorbike.ads.LegacyAdApi
import app.motorbike.ads.PlateSpecsApi
import app.motorbike.ads.ReportFormatter
import app.network.NetworkClientFactory
import app.network.NetworkInterceptor
import app.payments.PhoneVerificationApi
import app.photos.PhotoPickerViewModel
import app.detail.ui2.PlateNumberViewModel
import app.preferences.UserPreferencesStore
import app.prices.AppraisalPriceUseCase
import app.prices.RecommendedPriceUseCase
import adlist.interactors.FilterRepository
import app.search.SearchQueryBuilder
import app.session.SessionManager
import app.session.SessionStore
import app.session.SessionTokenProvider
import app.tracking.ConfigRepository
import app.users.ImagesRepository
import app.users.PriceByKilometersRepository
import app.users.UserAccountStore
import app.network.SMSValidationViewModel
import com.oblera.formbuilder.presenters.FormPresenter
import com.oblera.formbuilder.repository.FieldDataRepository
import com.oblera.formbuilder.repository.FormRepository
import com.oblera.formrepository.form.FormDataSource
import com.oblera.formrepository.form.FormDiskRepository
import com.oblera.formui.base.fragment.OpenActivitiesManager
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.core.definition.Definition
import org.koin.androidx.scope.dsl.activityScope
import org.koin.dsl.ScopeDSL
import coches.net.tagging.data.MetricsDatabase
import app.di3.FeatureDefinitions
import app.di3.AppDefinitionDispatcher
import app.di3.DefinitionLambdasExtended
import app.di3.ServiceFactories
import app.di3.ModuleFactories
import app.di3.ServiceFactories2
import app.di3.DefinitionsBlockA
import app.di7.CoreDefinitions

// Lambdas chosen by ordinal: a filter reset, a focus-properties block and two Koin module declarations.
class ModuleRegistrar(@JvmField val __ordinal: Int) : Function1<Any, Any> {
    /**
     * Any value of __ordinal other than 0, 1 or 2 falls through to the last branch. The argument
     * is cast without a check, so passing the wrong type throws ClassCastException.
     */
    override fun invoke(it: Any): Any = when (__ordinal) {
        // This resets only the page, leaving every other filter field as it was, and returns a new
        // value. The page is held as the string "0", not a number.
        0 -> (it as SearchFilter).copy(page = "0")
        1 -> {
            (it as FocusProperties).canFocus = false
            Unit
        }
        // In this module, single gives one instance per Koin container, created on first request.
        // factory builds a new instance on every request.
        2 -> (it as Module).run {
            single<SessionManager>(definition = FeatureServiceDefinitions(5) as Definition<SessionManager>)
            single<SessionStore>(definition = FeatureDefinitions(0) as Definition<SessionStore>)
            factory<ConfigRepository>(definition = ViewDefinitions(6) as Definition<ConfigRepository>)
            single<AdLoader>(definition = AppDefinitionDispatcher(10) as Definition<AdLoader>)
            single<AdConfigProvider>(definition = AdConfigDefinitions(5) as Definition<AdConfigProvider>)
            single<AlertsViewModel>(definition = app.di.definitions.ServiceDefinitions(5) as Definition<AlertsViewModel>)
            factory<SessionTokenProvider>(definition = DefinitionLambdasExtended(6) as Definition<SessionTokenProvider>)
            // This definition is registered only under this qualifier. An unqualified
            // get<UserPreferencesStore>() will not resolve it.
            single<UserPreferencesStore>(named("user_preferences_singleton"), definition = OnKmCallback(4))
            single<NetworkInterceptor>(definition = ServiceFactories(15) as Definition<NetworkInterceptor>)
            single<NetworkClientFactory>(definition = ClientDefinition(6) as Definition<NetworkClientFactory>)
            // bind adds FeatureFlag as a second type for this singleton. LocationTracker,
            // LocationPermissionHandler and LocationCache all share it, so getAll<FeatureFlag>()
            // collects every one, and a plain FeatureFlag lookup has more than one candidate.
            single<LocationTracker>(definition = FormDefinition(6) as Definition<LocationTracker>) bind FeatureFlag::class
            single<LocationPermissionHandler>(definition = DependencyDefinitions(5) as Definition<LocationPermissionHandler>) bind FeatureFlag::class
            single<LocationCache>(definition = ListingDefinition(7) as Definition<LocationCache>) bind FeatureFlag::class
            // invoke must return Any, so each Module branch ends with Unit after declaring its
            // definitions.
            Unit
        }
        else -> (it as Module).run {
            // In this branch the view models, AuthService and the repositories declared with
            // factory are created fresh on every injection. Their state is never shared between
            // callers.
            factory<PhotoPickerViewModel>(definition = ViewDefinitions(11) as Definition<PhotoPickerViewModel>)
            factory<SMSValidationViewModel>(definition = OnShareCallback(13) as Definition<SMSValidationViewModel>)
            factory<AuthService>(definition = ViewDefinitions(9) as Definition<AuthService>)
            single<CarSpecByPlateHolder>(definition = ServiceDefinitions(6) as Definition<CarSpecByPlateHolder>)
            single<PriceByKilometersCalculator>(definition = ModuleFactories(10) as Definition<PriceByKilometersCalculator>)
            single<PhoneValidationUseCase>(definition = ServiceFactories2(1) as Definition<PhoneValidationUseCase>)
            single<SecureStorage>(definition = SecureStorageDefinitions(11) as Definition<SecureStorage>)
            single<AppConfigDefinition>(definition = AppConfigDefinitions(10) as Definition<AppConfigDefinition>)
            single<PhoneVerificationApi>(definition = DefinitionsBlockA(9) as Definition<PhoneVerificationApi>)
            single<CarSpecByPlateApiDataSource>(definition = BeanDefinitionFactory(12) as Definition<CarSpecByPlateApiDataSource>)
            single<PriceByKilometersRepository>(definition = app.analytics.ServiceDefinitions(9) as Definition<PriceByKilometersRepository>)
            single<FormRepository2>(definition = DraftFormDefinitions(9) as Definition<FormRepository2>)
            single<DraftRxApi>(definition = DefinitionsBlockC(7) as Definition<DraftRxApi>)
            single<DraftSuspendApi>(definition = ModuleDefinitionsOne(11) as Definition<DraftSuspendApi>)
            single<ImageRepositoryImpl>(definition = DefinitionLambdas(10) as Definition<ImageRepositoryImpl>)
            single<ImageUploadApi>(definition = DefinitionLambdasExtended(13) as Definition<ImageUploadApi>)
            factory<FormDiskRepository>(definition = ServiceFactories(10) as Definition<FormDiskRepository>)
            single<ImagesRepository>(definition = OnShareCallback(14) as Definition<ImagesRepository>)
            // These four form-kit items are also bound to FeatureFlag. If this module is loaded
            // together with the one in branch 2, getAll<FeatureFlag>() returns seven instances.
            single<PlaylistItem>(definition = FormKitDefinitions.PlaylistItemDefinition() as Definition<PlaylistItem>) bind FeatureFlag::class
            single<ContactItem>(definition = FormKitDefinitions.ContactItemDefinition() as Definition<ContactItem>) bind FeatureFlag::class
            single<AlbumItem>(definition = FormKitDefinitions.AlbumItemDefinition() as Definition<AlbumItem>) bind FeatureFlag::class
            single<EventItem>(definition = FormKitDefinitions.EventItemDefinition() as Definition<EventItem>) bind FeatureFlag::class
            factory<UserAccountStore>(definition = DefinitionLambdasExtended(12) as Definition<UserAccountStore>)
            factory<FieldDataRepository>(definition = OnKmCallback(9) as Definition<FieldDataRepository>)
            factory<AdPricePresenter>(definition = ClientDefinition(11) as Definition<AdPricePresenter>)
            single<AdFormValuesRepository>(definition = CoreServiceDefinitions(10) as Definition<AdFormValuesRepository>)
            single<AdApi>(definition = FeatureServiceDefinitions(10) as Definition<AdApi>)
            single<PlateSpecsApi>(definition = FormDefinition(11) as Definition<PlateSpecsApi>)
            single<AppraisalApi>(definition = DependencyDefinitions(10) as Definition<AppraisalApi>)
            single<LegacyAdApi>(definition = ListingDefinition(12) as Definition<LegacyAdApi>)
            single<ReportFormatter>(definition = LogDefinition(11) as Definition<ReportFormatter>)
            single<ContactBook>(definition = AdLoaderDefinitions(12) as Definition<ContactBook>)
            // A Koin qualifier is matched together with the type, so these three definitions do
            // not clash with each other. They also do not clash with unqualified FormDataSource,
            // FormRepository or FormPresenter definitions. Callers must pass
            // named("motosnet-edition-ad") to reach them.
            single<FormDataSource>(named("motosnet-edition-ad"), definition = AdConfigDefinitions(11))
            factory<FormRepository>(named("motosnet-edition-ad"), definition = AlertsDefinitions(11))
            factory<FormPresenter>(named("motosnet-edition-ad"), definition = FormPresenterDefinitions(9))
            factory<AdRepositoryHolder>(definition = CoreDefinitions(9) as Definition<AdRepositoryHolder>)
            factory<OpenActivitiesManager>(definition = ActivityDefinitions(10) as Definition<OpenActivitiesManager>)
            // The metrics database and the activity scope definitions go into this same module
            // rather than a separate one.
            single<MetricsDatabase>(definition = FactoryDefinitions(7) as Definition<MetricsDatabase>)
            activityScope(ActivityModuleInitializer(2) as ScopeDSL.() -> Unit)
            factory<PlateNumberViewModel>(definition = PlateNumberDefinitions(11) as Definition<PlateNumberViewModel>)
            factory<SellerCommentUseCase>(definition = SellerCommentDefinitions(7) as Definition<SellerCommentUseCase>)
            single<MenuRepository>(definition = MenuDefinitions(7) as Definition<MenuRepository>)
            single<PhotoPicker>(definition = PhotoPickerDefinitions(6) as Definition<PhotoPicker>)
            single<FilterRepository>(definition = FilterDefinitions(6) as Definition<FilterRepository>)
            single<MessageSender>(definition = app.di7.ServiceDefinitions(6) as Definition<MessageSender>)
            single<MessageReceiver>(definition = MessageReceiverDefinitions(6) as Definition<MessageReceiver>)
            single<CrashLogger>(definition = CrashLoggerDefinitions(8) as Definition<CrashLogger>)
            single<SearchQueryBuilder>(definition = SearchQueryDefinitions(8) as Definition<SearchQueryBuilder>)
            single<MessageNotifier>(definition = app.di3.ServiceDefinitions(9) as Definition<MessageNotifier>)
            single<MessageThreadStore>(definition = app.di7.FeatureDefinitions(6) as Definition<MessageThreadStore>)
            factory<RecommendedPriceUseCase>(definition = RecommendedPriceDefinitions(9) as Definition<RecommendedPriceUseCase>)
            factory<AppraisalPriceUseCase>(definition = AppraisalPriceDefinitions(10) as Definition<AppraisalPriceUseCase>)
            Unit
        }
    }
}
