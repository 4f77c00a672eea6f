/*
 * Maps a constructor-chosen ordinal to one of four actions on an untyped argument, so one class
 * can serve as several different lambdas. invoke casts its argument to the type that branch
 * expects: SearchFilter for 0, FocusProperties for 1, and a Koin Module for 2 and for every other
 * ordinal, including negatives. The two module branches only register definitions, each backed by
 * another ordinal-indexed definition class, and return Unit. Any argument of the wrong type fails
 * with a ClassCastException at the cast.
 */
package app.di5

import calvovia.drafts.impl.DraftRxApi
import calvovia.drafts.impl.DraftSuspendApi
import calvovia.drafts.impl.FormRepository2
import androidx.compose.ui.focus.FocusProperties
import app.ads5.AdPricePresenter
import app.ads.AdConfigProvider
import app.ads.AdLoader
import app.analytics.AnalyticsConfig
import app.analytics.AnalyticsRegistrations
import app.analytics.PlateNumberDefinitions
import app.analytics.events.AlertsViewModel
import app.appraisal.AppraisalApi
import app.appraisal.PhotoPicker
import adedit.form.AuthService
import app.carspec.CarSpecByPlateApiDataSource
import app.comments.SellerCommentUseCase
import app.config.AppConfigDefinition
import app.contacts.ContactBook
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
import app.di.extra.FilterDefinitions
import app.di.extra.MessageReceiverDefinitions
import app.di.extra.MessageSenderDefinitions
import app.di.extra.PhotoPickerDefinitions
import app.di.helpers.registerDefinitions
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
import app.form.model.OnShareCallback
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
import app.search.FilterRepository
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

// Lambdas chosen by ordinal: a filter reset, a focus-properties block and two Koin module declarations.
class ModuleRegistrar(@JvmField val __ordinal: Int) : Function1<Any, Any> {
    /**
     * The ordinal is fixed at construction, so each instance always takes the same branch, and the
     * cast in that branch is its only check on the argument.
     */
    override fun invoke(it: Any): Any = when (__ordinal) {
        // copy leaves the caller's filter untouched and returns a new one with only page changed,
        // so a filter on page "3" comes back identical except for page "0".
        0 -> (it as SearchFilter).copy(page = "0")
        1 -> {
            (it as FocusProperties).canFocus = false
            // The mutation is the point of this branch, and Unit is returned only because
            // Function1<Any, Any> requires some value.
            Unit
        }
        // run makes the module the receiver, so the single and factory calls below register into
        // the module passed in rather than into a new one.
        2 -> (it as Module).run {
            // Each single is built at most once per Koin container and then shared, while each
            // factory gives every lookup a new instance. The choice between them sets whether
            // callers share state.
            single<SessionManager>(definition = FeatureServiceDefinitions(5))
            single<SessionStore>(definition = LogDefinition(6))
            // ConfigRepository and SessionTokenProvider are factories in this block, so code
            // holding one does not see changes made through another caller's instance.
            factory<ConfigRepository>(definition = ViewDefinitions(6))
            single<AdLoader>(definition = AdLoaderDefinitions(6))
            single<AdConfigProvider>(definition = AdConfigDefinitions(5))
            single<AlertsViewModel>(definition = AlertsDefinitions(5))
            factory<SessionTokenProvider>(definition = FilterState(6))
            // This definition is reachable only with the same named qualifier, so a plain get of
            // UserPreferencesStore does not resolve to it.
            single<UserPreferencesStore>(named("user_preferences_singleton"), definition = OnKmCallback(4))
            single<NetworkInterceptor>(definition = OnShareCallback(8))
            single<NetworkClientFactory>(definition = ClientDefinition(6))
            // bind adds FeatureFlag as a second type for this instance, and these three location
            // singles all share it, so a lookup by FeatureFlag has more than one candidate.
            single<LocationTracker>(definition = FormDefinition(6)) bind FeatureFlag::class
            single<LocationPermissionHandler>(definition = DependencyDefinitions(5)) bind FeatureFlag::class
            single<LocationCache>(definition = ListingDefinition(7)) bind FeatureFlag::class
            // Without this Unit, run would return the result of the last registration, and the
            // invoke result would depend on the order of these lines.
            Unit
        }
        else -> (it as Module).run {
            // Definition classes are reused with different ordinals, as with ViewDefinitions here
            // and at 132, so each number picks a separate creation lambda, not a shared one.
            factory<PhotoPickerViewModel>(definition = ViewDefinitions(11))
            factory<SMSValidationViewModel>(definition = OnShareCallback(13))
            factory<AuthService>(definition = AuthDefinitions(9))
            single<CarSpecByPlateHolder>(definition = ServiceDefinitions(6))
            single<PriceByKilometersCalculator>(definition = PriceCalculatorDefinitions(10))
            single<PhoneValidationUseCase>(definition = PhoneValidationDefinitions(9))
            single<SecureStorage>(definition = SecureStorageDefinitions(11))
            single<AppConfigDefinition>(definition = AppConfigDefinitions(10))
            single<PhoneVerificationApi>(definition = PhoneVerificationDefinitions(9))
            single<CarSpecByPlateApiDataSource>(definition = BeanDefinitionFactory(12))
            single<PriceByKilometersRepository>(definition = AnalyticsConfig(9))
            single<FormRepository2>(definition = DraftFormDefinitions(9))
            single<DraftRxApi>(definition = DefinitionsBlockC(7))
            single<DraftSuspendApi>(definition = ModuleDefinitionsOne(11))
            single<ImageRepositoryImpl>(definition = DefinitionLambdas(10))
            single<ImageUploadApi>(definition = FilterState(13))
            // FormDiskRepository is a factory, and every caller gets its own instance even though
            // the image and draft APIs around it are singles.
            factory<FormDiskRepository>(definition = OnKmCallback(10))
            single<ImagesRepository>(definition = OnShareCallback(14))
            // The four form-kit items also bind FeatureFlag, which adds to the candidates
            // registered under that type in the other module branch.
            single<PlaylistItem>(definition = FormKitDefinitions.PlaylistItemDefinition()) bind FeatureFlag::class
            single<ContactItem>(definition = FormKitDefinitions.ContactItemDefinition()) bind FeatureFlag::class
            single<AlbumItem>(definition = FormKitDefinitions.AlbumItemDefinition()) bind FeatureFlag::class
            single<EventItem>(definition = FormKitDefinitions.EventItemDefinition()) bind FeatureFlag::class
            factory<UserAccountStore>(definition = FilterState(12))
            factory<FieldDataRepository>(definition = OnKmCallback(9))
            factory<AdPricePresenter>(definition = ClientDefinition(11))
            single<AdFormValuesRepository>(definition = CoreServiceDefinitions(10))
            single<AdApi>(definition = FeatureServiceDefinitions(10))
            single<PlateSpecsApi>(definition = FormDefinition(11))
            single<AppraisalApi>(definition = DependencyDefinitions(10))
            single<LegacyAdApi>(definition = ListingDefinition(12))
            single<ReportFormatter>(definition = LogDefinition(11))
            single<ContactBook>(definition = AdLoaderDefinitions(12))
            // The three definitions under this qualifier come as a set, a shared single
            // FormDataSource plus per-request FormRepository and FormPresenter. Lookups for them
            // must pass the same name, and renaming only one separates it from the others.
            single<FormDataSource>(named("motosnet-edition-ad"), definition = AdConfigDefinitions(11))
            factory<FormRepository>(named("motosnet-edition-ad"), definition = AlertsDefinitions(11))
            factory<FormPresenter>(named("motosnet-edition-ad"), definition = FormPresenterDefinitions(9))
            factory<AdRepositoryHolder>(definition = AdRepositoryDefinitions(9))
            factory<OpenActivitiesManager>(definition = ActivityDefinitions(10))
            // These two calls hand the module to registerDefinitions, so this branch registers
            // more than its explicit lines show, in this position within the block.
            registerDefinitions(this, FactoryDefinitions(7))
            registerDefinitions(this, AnalyticsRegistrations(3))
            // The registrations go on after the delegated ones, and all of them target the same
            // module instance.
            factory<PlateNumberViewModel>(definition = PlateNumberDefinitions(11))
            factory<SellerCommentUseCase>(definition = SellerCommentDefinitions(7))
            single<MenuRepository>(definition = MenuDefinitions(7))
            single<PhotoPicker>(definition = PhotoPickerDefinitions(6))
            single<FilterRepository>(definition = FilterDefinitions(6))
            single<MessageSender>(definition = MessageSenderDefinitions(6))
            single<MessageReceiver>(definition = MessageReceiverDefinitions(6))
            single<CrashLogger>(definition = CrashLoggerDefinitions(8))
            single<SearchQueryBuilder>(definition = SearchQueryDefinitions(8))
            single<MessageNotifier>(definition = MessageNotifierDefinitions(9))
            single<MessageThreadStore>(definition = MessageThreadDefinitions(9))
            factory<RecommendedPriceUseCase>(definition = RecommendedPriceDefinitions(9))
            factory<AppraisalPriceUseCase>(definition = AppraisalPriceDefinitions(10))
            // The return value matters only to the Function1 contract, as in the earlier module
            // branch, and this block's effect is entirely in the registrations above.
            Unit
        }
    }
}
