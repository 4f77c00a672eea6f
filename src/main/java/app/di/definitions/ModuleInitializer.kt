@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di.definitions

import org.koin.dsl.binds
import app.account.compose.FilterValue
import app.actions.ActionsDefinitions
import app.actions.ActionsMenu
import ad.detail.ui.AdDetailDependencies
import app.adlist.data.AdsRepository
import app.analytics.leads.ContactTracker
import app.analytics.leads.LeadDefinitions
import app.analytics.leads.ServiceDefinitions
import app.appraisalform.AppraisalFormStore
import app.appraisalform.AppraisalFormTracker
import app.appraisalsession.AppraisalSession
import app.bot.AnonymousBotIdProvider
import app.bot.ContactDelegate
import app.canvas.CanvasScope
import app.chat.ChatRepository
import app.clipboard.ClipboardHelper
import app.config.ConfigProvider
import app.config.ConfigRepository
import app.consent.AdvertisingConsent
import app.contact.ContactFormTracker
import ad.detail.ui.ContactViewModel
import app.di.appraisal.AppraisalDefinitions
import app.di.appraisal.AppraisalRepositoryDefinitions
import app.di.appraisal.BraleTixDefinitions
import app.di.extra.ExtraDefinitions
import app.di.garage.GarageModule
import app.di.offer.OfferDefinitions
import app.di.offer.OfferScreenDefinitions
import app.di3.AppDefinitionDispatcher
import app.di3.DefinitionLambdas
import app.di3.DefinitionLambdasExtended
import app.di3.FeatureDefinitionDispatcher
import app.di3.KoinDefinitionsPrimary
import app.di3.KoinDefinitionsSecondary
import app.di3.ModuleDefinitionsFirst
import app.di3.ModuleDefinitionsSecond
import app.di3.ModuleDefinitionsThree
import app.di3.ServiceFactories
import app.di3.ServiceFactoriesExtra
import app.di8.ListingMapper
import app.di.modules3.ViewModelFactory
import app.facets.FacetsRepository
import app.favorites.FavoritesManager
import app.garage.GarageMapper
import app.garage.GarageRepository
import app.garagedetail.GarageDetailPresenter
import app.garageform.GarageFormMapper
import app.garagelist.GarageListPresenter
import app.garagestore.GarageStore
import app.garagestore.GarageSyncPlugin
import app.talrador.TalraDorTracker
import app.keywords.KeywordsMapper
import app.keywords.KeywordsPresenter
import app.ads2.TitledKeywordsTarget
import app.leadform.LeadFormViewModel
import app.listingdetail.ListingDetailCache
import app.listingdetail.ListingDetailMapper
import app.listingdetail.ListingDetailPresenter
import app.listingdetail.ListingDetailRepository
import app.listingdetail.ListingDetailTarget
import app.listingphotos.PhotoGalleryMapper
import app.listingphotos.PhotoGalleryPresenter
import app.listingphotos.PhotoGalleryTracker
import logging.Logger
import app.di.definitions.CoreServiceDefinitions
import dealer.phone.DealerContext
import app.messages.MessageSendError
import app.offerbooking.BookingPresenter
import app.offerintro.OfferIntroPresenter
import app.offerlanding.LandingPresenter
import app.offerphotos.PhotosPresenter
import app.offerprefs.OfferDraftStorage
import app.offerprefs.OfferPreferences
import app.tracking.events.OfferRepository
import app.offerresult.OfferResultMapper
import app.offerresult.OfferResultPresenter
import app.offerresult.OfferResultRouter
import app.offerstatus.OfferStatusWatcher
import app.offersummary.SummaryMapper
import app.offersummary.SummaryPresenter
import app.plugins.AppPlugin
import app.remoteconfig.RemoteConfigProvider
import app.repository.DealerRepository
import app.repository.DeleteMessageUseCase
import app.repository.FavouriteAdsTarget
import app.repository.SearchRepository
import app.selection.SelectableOption
import app.suggestions.SearchSuggestionsState
import app.suggestions.SuggestionsLoader
import app.suggestions.SuggestionsMapper
import app.suggestions.SuggestionsTracker
import app.text.TextJoiner
import com.fenlelia.motor.talrador.braletix.BraleTixPresenter
import com.oblera.formbuilder.presenters.FormBuilderPresenter
import org.koin.core.registry.ScopeRegistry
import org.koin.core.qualifier.named
import org.koin.core.module.Module
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.scope.dsl.activityScope
import org.koin.dsl.ScopeDSL
import app.di4.ModuleDefinition
import app.koin.KoinModuleLambda
import app.di.modules2.SetupLambda
import app.di5.AppModuleInitializer

// Several single-argument functions share this class; [kind] selects the body that runs.
@OptIn(KoinInternalApi::class)
class ModuleInitializer(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Which body runs depends only on [kind]. Kinds 0, 4, 6, 7 and the else branch fill a module
     * and return Unit. Kind 1 returns the option's resolved label, kind 3 returns the joined
     * filter text, and kinds 2 and 5 return Unit. Each branch casts p1 first, so an argument of
     * the wrong type, or null, fails at the cast before any other step runs.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast requires p1 to be an Module. Every entry in this branch is declared
                // against the same rootQualifier read on the next line.
                val module = p1 as Module
                val rootQualifier = ScopeRegistry.rootScopeQualifier

                val stateFactory = BeanDefinition(
                    rootQualifier,
                    ViewModelFactory::class,
                    null,
                    CoreModule.StateHolderFactory(),
                    Kind.Factory,
                    emptyList(),
                )
                // Factory entries always go through FactoryInstanceFactory with a second argument of 0 and are
                // passed only to module.indexPrimaryType. They never reach module.prepareForCreationAtStart, whatever module._createdAtStart holds.
                FactoryInstanceFactory(stateFactory).also { module.indexPrimaryType(it) }

                val adPrivateFF = BeanDefinition(
                    rootQualifier,
                    AdvertisingConsent::class,
                    null,
                    DefinitionLambdas(1),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(adPrivateFF).also { module.indexPrimaryType(it) }

                val mapperFF = BeanDefinition(
                    rootQualifier,
                    ListingMapper::class,
                    null,
                    KoinDefinitionsSecondary(1),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(mapperFF).also { module.indexPrimaryType(it) }

                // Singletons are prepared for eager creation when the module is created at start
                val adRepositoryFF = BeanDefinition(
                    rootQualifier,
                    AdsRepository::class,
                    null,
                    ModuleDefinitionsSecond(1),
                    Kind.Singleton,
                    emptyList(),
                )
                // Singleton entries go through SingleInstanceFactory instead and are always passed to module.indexPrimaryType.
                // They are also passed to module.prepareForCreationAtStart, but only when module._createdAtStart is true at this point.
                SingleInstanceFactory(adRepositoryFF)
                    .also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val clipBoardHelperFactory = BeanDefinition(
                    rootQualifier,
                    ClipboardHelper::class,
                    null,
                    AppDefinitionDispatcher(1),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(clipBoardHelperFactory)
                    .also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val adDetailDepFactory = BeanDefinition(
                    rootQualifier,
                    AdDetailDependencies::class,
                    null,
                    FeatureDefinitionDispatcher(1),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(adDetailDepFactory).also { module.indexPrimaryType(it) }

                val searchRepoFactory = BeanDefinition(
                    rootQualifier,
                    SearchRepository::class,
                    null,
                    KoinDefinitionsPrimary(1),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(searchRepoFactory).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val dealerRepoFactory = BeanDefinition(
                    rootQualifier,
                    DealerRepository::class,
                    null,
                    DefinitionLambdasExtended(1),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(dealerRepoFactory).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val favouriteFactory = BeanDefinition(
                    rootQualifier,
                    FavoritesManager::class,
                    null,
                    ServiceFactories(1),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(favouriteFactory).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val progressFactory = BeanDefinition(
                    rootQualifier,
                    SearchSuggestionsState::class,
                    null,
                    CoreModule.PredefinedMessagesFactory(),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(progressFactory).also { module.indexPrimaryType(it) }

                val anonymousProvider = BeanDefinition(
                    rootQualifier,
                    AnonymousBotIdProvider::class,
                    null,
                    CoreModule.SendMessageFactory(),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(anonymousProvider).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val deleteMsgFactory = BeanDefinition(
                    rootQualifier,
                    DeleteMessageUseCase::class,
                    null,
                    CoreModule.AdRepositoryFactory(),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(deleteMsgFactory).also { module.indexPrimaryType(it) }

                val coreServ1 = BeanDefinition(
                    rootQualifier,
                    CoreServiceDefinitions::class,
                    null,
                    ContactFactories(0),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(coreServ1).also { module.indexPrimaryType(it) }

                val coreServ2 = BeanDefinition(
                    rootQualifier,
                    ContactTracker::class,
                    null,
                    CoreServiceDefinitions(0),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(coreServ2).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val actScr1 = BeanDefinition(
                    rootQualifier,
                    ActionsDefinitions::class,
                    null,
                    ListingFactory(0),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(actScr1).also { module.indexPrimaryType(it) }.also {
                    if (module._createdAtStart) module.prepareForCreationAtStart(it)
                }

                val actScr2 = BeanDefinition(
                    rootQualifier,
                    ActionsMenu::class,
                    null,
                    ActionsMenuFactory(0),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(actScr2).also { module.indexPrimaryType(it) }.also {
                    if (module._createdAtStart) module.prepareForCreationAtStart(it)
                }

                val dealerContext = BeanDefinition(
                    rootQualifier,
                    DealerContext::class,
                    null,
                    DependencyDefinitions(0),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(dealerContext).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val facetsRepo = BeanDefinition(
                    rootQualifier,
                    FacetsRepository::class,
                    null,
                    DependencyDefinitionsFactory(0),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(facetsRepo).also { module.indexPrimaryType(it) }.also {
                    if (module._createdAtStart) module.prepareForCreationAtStart(it)
                }

                val favoriteRepo = BeanDefinition(
                    rootQualifier,
                    ChatRepository::class,
                    null,
                    ServiceFactoriesExtra(7),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(favoriteRepo).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val contactAds = BeanDefinition(
                    rootQualifier,
                    FavouriteAdsTarget::class,
                    null,
                    ContactAdsFactory(0),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(contactAds).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val contactScr1 = BeanDefinition(
                    rootQualifier,
                    ContactViewModel::class,
                    null,
                    CoreModule.ContactViewModelFactory(),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(contactScr1).also { module.indexPrimaryType(it) }.also {
                    if (module._createdAtStart) module.prepareForCreationAtStart(it)
                }

                val contactScr2 = BeanDefinition(
                    rootQualifier,
                    ContactDelegate::class,
                    null,
                    ViewDefinitions(0),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(contactScr2).also { module.indexPrimaryType(it) }

                val suggestionsMapper = BeanDefinition(
                    rootQualifier,
                    SuggestionsMapper::class,
                    null,
                    CoreModule.SuggestionsMapperFactory(),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(suggestionsMapper).also { module.indexPrimaryType(it) }

                val leadFormViewModel = BeanDefinition(
                    rootQualifier,
                    LeadFormViewModel::class,
                    null,
                    CoreModule.LeadFormViewModelFactory(),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(leadFormViewModel).also { module.indexPrimaryType(it) }

                val contactFormTracker = BeanDefinition(
                    rootQualifier,
                    ContactFormTracker::class,
                    null,
                    CoreModule.ContactFormTrackerFactory(),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(contactFormTracker).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }
                    .also {
                        // This is the one entry in the file that reaches binds through
                        // DefinitionSupport.definitionOf with the "<this>" name. The other
                        // branches build that first argument with KoinDefinition instead.
                        KoinDefinition(module, it).binds(arrayOf(AppPlugin::class))
                    }

                val listingDetailTarget = BeanDefinition(
                    rootQualifier,
                    ListingDetailTarget::class,
                    null,
                    BeanDefinitionFactory(0),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(listingDetailTarget).also { module.indexPrimaryType(it) }

                val suggestionsLoader = BeanDefinition(
                    rootQualifier,
                    SuggestionsLoader::class,
                    null,
                    ServiceFactoriesExtra(1),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(suggestionsLoader).also { module.indexPrimaryType(it) }

                val suggestionsTracker = BeanDefinition(
                    rootQualifier,
                    SuggestionsTracker::class,
                    null,
                    ModuleDefinitionsFirst(1),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(suggestionsTracker).also { module.indexPrimaryType(it) }

                // This registration runs only after every entry of this branch has been passed to
                // module.indexPrimaryType.
                module.activityScope(ModuleDefinition(0) as ScopeDSL.() -> Unit)
                Unit
            }
            1 -> {
                val option = p1 as SelectableOption
                // The result is the resolved label, not the option itself, so callers get the
                // display value.
                option.label.resolve()
            }
            2 -> {
                // Nothing is done with the scope beyond the cast. A null or non-CanvasScope
                // argument still fails here.
                p1 as CanvasScope
                Unit
            }
            3 -> {
                val filterValue = p1 as FilterValue
                // The suffix " km" carries its own leading space, so a filter value of 150 gives
                // "150 km".
                filterValue.value + " km"
            }
            4 -> {
                val module = p1 as Module
                // The cast fails before either config entry is declared. Both entries share this
                // rootQualifier.
                val rootQualifier = ScopeRegistry.rootScopeQualifier

                val configRepository = BeanDefinition(
                    rootQualifier,
                    ConfigRepository::class,
                    null,
                    ServiceFactoriesExtra(7),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(configRepository).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val remoteConfigProvider = BeanDefinition(
                    rootQualifier,
                    RemoteConfigProvider::class,
                    null,
                    ModuleDefinitionsFirst(7),
                    Kind.Singleton,
                    emptyList(),
                )
                // This entry goes to binds with ConfigProvider::class, not AppPlugin::class, so
                // it is the only one here tied to that type.
                SingleInstanceFactory(remoteConfigProvider).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }
                    .also { KoinDefinition(module, it).binds(arrayOf(ConfigProvider::class)) }
                Unit
            }
            5 -> {
                val error = p1 as MessageSendError
                // The error is appended through string concatenation, so its toString() text goes
                // into the debug line. Nothing is rethrown, and the branch returns Unit.
                Logger.instance.debug("Error while sending predefined message: " + error)
                Unit
            }
            6 -> {
                val module = p1 as Module
                // Every offer and appraisal entry in this branch shares this rootQualifier, the
                // plate, appraisal and user presenters included.
                val rootQualifier = ScopeRegistry.rootScopeQualifier

                val talraDorTracker = BeanDefinition(
                    rootQualifier,
                    TalraDorTracker::class,
                    null,
                    DefinitionLambdas(10),
                    Kind.Singleton,
                    emptyList(),
                )
                // Each `also` block receives the object that SingleInstanceFactory returned, so module.indexPrimaryType,
                // module.prepareForCreationAtStart and binds all see the same entry. Reordering the blocks changes only
                // the call order, not which entry they get.
                SingleInstanceFactory(talraDorTracker).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }
                    .also { KoinDefinition(module, it).binds(arrayOf(AppPlugin::class)) }

                val appraisalSession = BeanDefinition(
                    rootQualifier,
                    AppraisalSession::class,
                    null,
                    KoinDefinitionsSecondary(8),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(appraisalSession).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }
                    .also { KoinDefinition(module, it).binds(arrayOf(AppPlugin::class)) }

                val appraisalFormTracker = BeanDefinition(
                    rootQualifier,
                    AppraisalFormTracker::class,
                    null,
                    AppDefinitionDispatcher(9),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(appraisalFormTracker).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }
                    .also { KoinDefinition(module, it).binds(arrayOf(AppPlugin::class)) }

                val appraisalFormStore = BeanDefinition(
                    rootQualifier,
                    AppraisalFormStore::class,
                    null,
                    FeatureDefinitionDispatcher(6),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(appraisalFormStore).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }
                    .also { KoinDefinition(module, it).binds(arrayOf(AppPlugin::class)) }

                // The three FormBuilderPresenter entries below have the same type. Only the
                // qualifier passed as the third argument tells them apart, so each string must
                // stay distinct from the other two.
                val plateQualifier = named("io_appraisal_v3_plate")
                val platePresenter = BeanDefinition(
                    rootQualifier,
                    FormBuilderPresenter::class,
                    plateQualifier,
                    KoinDefinitionsPrimary(6),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(platePresenter).also { module.indexPrimaryType(it) }

                // This second FormBuilderPresenter entry differs from the plate entry only by this
                // qualifier string and its own definition lambda.
                val appraisalQualifier = named("io_appraisal_v3")
                val appraisalPresenter = BeanDefinition(
                    rootQualifier,
                    FormBuilderPresenter::class,
                    appraisalQualifier,
                    DefinitionLambdasExtended(8),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(appraisalPresenter).also { module.indexPrimaryType(it) }

                // This is the third FormBuilderPresenter entry under the same type. It is kept
                // apart from the other two only by this string.
                val userQualifier = named("io_appraisal_user")
                val userPresenter = BeanDefinition(
                    rootQualifier,
                    FormBuilderPresenter::class,
                    userQualifier,
                    ServiceFactories(6),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(userPresenter).also { module.indexPrimaryType(it) }

                val offerStatusWatcher = BeanDefinition(
                    rootQualifier,
                    OfferStatusWatcher::class,
                    null,
                    ContactFactories(8),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(offerStatusWatcher).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }
                    .also { KoinDefinition(module, it).binds(arrayOf(AppPlugin::class)) }

                val offerPreferences = BeanDefinition(
                    rootQualifier,
                    OfferPreferences::class,
                    null,
                    CoreServiceFactory(7),
                    Kind.Singleton,
                    emptyList(),
                )
                // Unlike the singletons above, OfferPreferences and OfferDraftStorage are not
                // passed with AppPlugin::class.
                SingleInstanceFactory(offerPreferences).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val offerDraftStorage = BeanDefinition(
                    rootQualifier,
                    OfferDraftStorage::class,
                    null,
                    StorageFactories(7),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(offerDraftStorage).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val offerResultPresenter = BeanDefinition(
                    rootQualifier,
                    OfferResultPresenter::class,
                    null,
                    ContactAdsFactory(8),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(offerResultPresenter).also { module.indexPrimaryType(it) }

                val offerResultMapper = BeanDefinition(
                    rootQualifier,
                    OfferResultMapper::class,
                    null,
                    ExtraDefinitions(6),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(offerResultMapper).also { module.indexPrimaryType(it) }

                val offerResultRouter = BeanDefinition(
                    rootQualifier,
                    OfferResultRouter::class,
                    null,
                    OfferDefinitions(4),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(offerResultRouter).also { module.indexPrimaryType(it) }

                val offerIntroPresenter = BeanDefinition(
                    rootQualifier,
                    OfferIntroPresenter::class,
                    null,
                    OfferScreenDefinitions(4),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(offerIntroPresenter).also { module.indexPrimaryType(it) }

                val bookingPresenter = BeanDefinition(
                    rootQualifier,
                    BookingPresenter::class,
                    null,
                    AppraisalDefinitions(3),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(bookingPresenter).also { module.indexPrimaryType(it) }

                val offerRepository = BeanDefinition(
                    rootQualifier,
                    OfferRepository::class,
                    null,
                    KoinDefinitionsSecondary(3),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(offerRepository).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val photosPresenter = BeanDefinition(
                    rootQualifier,
                    PhotosPresenter::class,
                    null,
                    LeadDefinitions(3),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(photosPresenter).also { module.indexPrimaryType(it) }

                val braleTixPresenter = BeanDefinition(
                    rootQualifier,
                    BraleTixPresenter::class,
                    null,
                    BraleTixDefinitions(3),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(braleTixPresenter).also { module.indexPrimaryType(it) }

                val landingPresenter = BeanDefinition(
                    rootQualifier,
                    LandingPresenter::class,
                    null,
                    ServiceFactoriesExtra(9),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(landingPresenter).also { module.indexPrimaryType(it) }

                val summaryPresenter = BeanDefinition(
                    rootQualifier,
                    SummaryPresenter::class,
                    null,
                    ModuleDefinitionsFirst(9),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(summaryPresenter).also { module.indexPrimaryType(it) }

                val summaryMapper = BeanDefinition(
                    rootQualifier,
                    SummaryMapper::class,
                    null,
                    ModuleDefinitionsThree(6),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(summaryMapper).also { module.indexPrimaryType(it) }

                // This runs after all offer and appraisal entries have been passed to module.indexPrimaryType. It
                // takes ServiceDefinitions(6) as its argument.
                module.activityScope(KoinModuleLambda(5) as ScopeDSL.() -> Unit)
                Unit
            }
            7 -> {
                val module = p1 as Module
                // All keyword and listing detail entries in this branch are declared against this
                // one rootQualifier.
                val rootQualifier = ScopeRegistry.rootScopeQualifier

                val keywordsPresenter = BeanDefinition(
                    rootQualifier,
                    KeywordsPresenter::class,
                    null,
                    AppDefinitionDispatcher(14),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(keywordsPresenter).also { module.indexPrimaryType(it) }

                val listingDetailPresenter = BeanDefinition(
                    rootQualifier,
                    ListingDetailPresenter::class,
                    null,
                    KoinDefinitionsPrimary(12),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(listingDetailPresenter).also { module.indexPrimaryType(it) }

                val listingDetailMapper = BeanDefinition(
                    rootQualifier,
                    ListingDetailMapper::class,
                    null,
                    DefinitionLambdasExtended(15),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(listingDetailMapper).also { module.indexPrimaryType(it) }

                val photoGalleryPresenter = BeanDefinition(
                    rootQualifier,
                    PhotoGalleryPresenter::class,
                    null,
                    ServiceFactories(12),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(photoGalleryPresenter).also { module.indexPrimaryType(it) }

                val listingDetailRepository = BeanDefinition(
                    rootQualifier,
                    ListingDetailRepository::class,
                    null,
                    DefinitionLambdas(15),
                    Kind.Singleton,
                    emptyList(),
                )
                // ListingDetailRepository and ListingDetailCache are the only singletons in this
                // branch. Every other entry here is a Factory.
                SingleInstanceFactory(listingDetailRepository).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val listingDetailCache = BeanDefinition(
                    rootQualifier,
                    ListingDetailCache::class,
                    null,
                    ContactFactories(12),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(listingDetailCache).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val photoGalleryMapper = BeanDefinition(
                    rootQualifier,
                    PhotoGalleryMapper::class,
                    null,
                    CoreServiceFactory(12),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(photoGalleryMapper).also { module.indexPrimaryType(it) }

                val photoGalleryTracker = BeanDefinition(
                    rootQualifier,
                    PhotoGalleryTracker::class,
                    null,
                    StorageFactories(11),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(photoGalleryTracker).also { module.indexPrimaryType(it) }

                val titledKeywordsTarget = BeanDefinition(
                    rootQualifier,
                    TitledKeywordsTarget::class,
                    null,
                    ServiceFactoriesExtra(14),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(titledKeywordsTarget).also { module.indexPrimaryType(it) }

                val keywordsMapper = BeanDefinition(
                    rootQualifier,
                    KeywordsMapper::class,
                    null,
                    ModuleDefinitionsFirst(13),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(keywordsMapper).also { module.indexPrimaryType(it) }

                // Kind 7 and the else branch both add activity scope definitions, SetupLambda(4) here
                // and AppModuleInitializer(5) there.
                module.activityScope(SetupLambda(4) as ScopeDSL.() -> Unit)
                Unit
            }
            else -> {
                // Every kind not matched above, negative values included, ends up here and
                // declares the garage entries. A new body needs its own branch above this one, or
                // it will never run.
                val module = p1 as Module
                val rootQualifier = ScopeRegistry.rootScopeQualifier

                val garageRepository = BeanDefinition(
                    rootQualifier,
                    GarageRepository::class,
                    null,
                    ModuleDefinitionsFirst(15),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(garageRepository).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val garageMapper = BeanDefinition(
                    rootQualifier,
                    GarageMapper::class,
                    null,
                    KoinDefinitionsSecondary(15),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(garageMapper).also { module.indexPrimaryType(it) }

                val garageListPresenter = BeanDefinition(
                    rootQualifier,
                    GarageListPresenter::class,
                    null,
                    GarageModule.ListPresenterFactory(),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(garageListPresenter).also { module.indexPrimaryType(it) }

                val garageDetailPresenter = BeanDefinition(
                    rootQualifier,
                    GarageDetailPresenter::class,
                    null,
                    GarageModule.DetailPresenterFactory(),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(garageDetailPresenter).also { module.indexPrimaryType(it) }

                val garageStore = BeanDefinition(
                    rootQualifier,
                    GarageStore::class,
                    null,
                    ModuleDefinitionsThree(13),
                    Kind.Singleton,
                    emptyList(),
                )
                SingleInstanceFactory(garageStore).also { module.indexPrimaryType(it) }
                    .also { if (module._createdAtStart) module.prepareForCreationAtStart(it) }

                val garageFormMapper = BeanDefinition(
                    rootQualifier,
                    GarageFormMapper::class,
                    null,
                    ModuleDefinitionsSecond(15),
                    Kind.Factory,
                    emptyList(),
                )
                FactoryInstanceFactory(garageFormMapper).also { module.indexPrimaryType(it) }

                val garageSyncPlugin = BeanDefinition(
                    rootQualifier,
                    GarageSyncPlugin::class,
                    null,
                    AppDefinitionDispatcher(16),
                    Kind.Factory,
                    emptyList(),
                )
                // GarageSyncPlugin is declared as a Factory, yet it is still passed with
                // AppPlugin::class like the singleton plugins. It gets no module.prepareForCreationAtStart step, because
                // that step follows only SingleInstanceFactory entries.
                FactoryInstanceFactory(garageSyncPlugin).also { module.indexPrimaryType(it) }
                    .also { KoinDefinition(module, it).binds(arrayOf(AppPlugin::class)) }

                // This is the last step of the else branch. It runs after every garage entry has
                // been passed to module.indexPrimaryType.
                module.activityScope(AppModuleInitializer(5) as ScopeDSL.() -> Unit)
                Unit
            }
        }
    }
}
