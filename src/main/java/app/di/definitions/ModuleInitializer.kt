/*
 * Fills a module with definitions or handles one small value, depending on the integer kind given
 * at construction. Kinds 0, 4, 6, 7 and every unmatched kind cast the argument to rt.a_2 and fill
 * it, while kinds 1, 2, 3 and 5 handle a SelectableOption, CanvasScope, FilterValue or
 * MessageSendError. Every definition is built the same way: nt.a_2 receives the value read from
 * vt.b_2.e, the bound class, an optional qualifier, a factory object, a Factory or Singleton kind
 * and an empty list. The result goes through pt.a_2 or pt.f_2 and then to module.b, with module.d
 * and xt.a_2.a added for some blocks. The branches share no state beyond the argument passed in.
 */
package app.di.definitions

import app.account.compose.FilterValue
import app.actions.ActionsDefinitions
import app.actions.ActionsMenu
import app.messaging.pending.AdDetailDependencies
import app.ads.AdsRepository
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
import app.di.common.CommonDefinitions
import app.di.extra.ExtraDefinitions
import app.di.garage.GarageModule
import app.di.offer.OfferDefinitions
import app.di.offer.OfferScreenDefinitions
import app.di.support.DefinitionSupport
import app.di.viewmodel.ViewModelRegistration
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
import app.di8.ViewModelFactory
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
import app.keywords.TitledKeywordsTarget
import app.leadform.LeadFormViewModel
import app.listingdetail.ListingDetailCache
import app.listingdetail.ListingDetailMapper
import app.listingdetail.ListingDetailPresenter
import app.listingdetail.ListingDetailRepository
import app.listingdetail.ListingDetailTarget
import app.listingphotos.PhotoGalleryMapper
import app.listingphotos.PhotoGalleryPresenter
import app.listingphotos.PhotoGalleryTracker
import app.logging.Logger
import app.di.definitions.CoreServiceDefinitions
import dealer.phone.DealerContext
import app.messages.MessageSendError
import app.offerbooking.BookingPresenter
import app.offerintro.OfferIntroPresenter
import app.offerlanding.LandingPresenter
import app.offerphotos.PhotosPresenter
import app.offerprefs.OfferDraftStorage
import app.offerprefs.OfferPreferences
import app.offerrepository.OfferRepository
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

// Several single-argument functions share this class; [kind] selects the body that runs.
class ModuleInitializer(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Dispatches on kind alone and casts p1 to the type that branch expects, so a wrong argument
     * type for a kind throws ClassCastException, and null throws because every cast target is
     * non-nullable. Kinds 1 and 3 return the value that resolve() or TextJoiner.join produce, and
     * all other branches return Unit. Any kind outside 0 to 7, for example 8 or -1, falls into the
     * else branch and fills the module with garage definitions.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // This is the module being filled. Every block below hands its definition to it,
                // so the order of the blocks is the order in which module.b receives them.
                val module = p1 as rt.a_2
                // This value is read once and passed as the first argument of every nt.a_2 call in
                // this branch, so all definitions here share it.
                val rootQualifier = vt.b_2.e

                // ViewModelFactory is built by CoreModule.StateHolderFactory. CoreModule, like
                // ContactFactories, CoreServiceFactory and the other factory classes used below
                // without an import, resolves from this same package.
                val stateFactory = nt.a_2(
                    rootQualifier,
                    ViewModelFactory::class,
                    null,
                    CoreModule.StateHolderFactory(),
                    nt.c_2.Factory,
                    emptyList(),
                )
                // Factory-kind blocks take this path: pt.a_2 with 0 as its second argument, then
                // module.b, with no check of module.a and no module.d step.
                pt.a_2(stateFactory, 0).also { module.b(it) }

                // The variable name differs from the bound type, which is AdvertisingConsent. The
                // factory object is DefinitionLambdas built with 1, and the same class built with
                // 10 and 15 supplies TalraDorTracker and ListingDetailRepository in later
                // branches.
                val adPrivateFF = nt.a_2(
                    rootQualifier,
                    AdvertisingConsent::class,
                    null,
                    DefinitionLambdas(1),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(adPrivateFF, 0).also { module.b(it) }

                // KoinDefinitionsSecondary built with 1 supplies ListingMapper here. Built with 8
                // and 15, it supplies AppraisalSession and GarageMapper further down.
                val mapperFF = nt.a_2(
                    rootQualifier,
                    ListingMapper::class,
                    null,
                    KoinDefinitionsSecondary(1),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(mapperFF, 0).also { module.b(it) }

                // Singletons are prepared for eager creation when the module is created at start
                val adRepositoryFF = nt.a_2(
                    rootQualifier,
                    AdsRepository::class,
                    null,
                    ModuleDefinitionsSecond(1),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                // Singleton-kind blocks call pt.f_2 with no second argument instead of pt.a_2. The
                // result always reaches module.b, but reaches module.d only when module.a is true.
                // For example, with module.a false, the AdsRepository definition is passed to
                // module.b and never to module.d.
                pt.f_2(adRepositoryFF)
                    .also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                // ClipboardHelper follows the same Singleton path as AdsRepository, with
                // AppDefinitionDispatcher(1) as its factory object.
                val clipBoardHelperFactory = nt.a_2(
                    rootQualifier,
                    ClipboardHelper::class,
                    null,
                    AppDefinitionDispatcher(1),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(clipBoardHelperFactory)
                    .also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                // Every block pairs its kind with the matching call: Factory with pt.a_2, and
                // Singleton with pt.f_2 plus the module.a check. Changing a block's kind means
                // changing both its nt.c_2 argument and the call chain below it.
                val adDetailDepFactory = nt.a_2(
                    rootQualifier,
                    AdDetailDependencies::class,
                    null,
                    FeatureDefinitionDispatcher(1),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(adDetailDepFactory, 0).also { module.b(it) }

                // SearchRepository, DealerRepository and FavoritesManager are three Singletons in
                // a row. Each goes through pt.f_2, module.b and the conditional module.d.
                val searchRepoFactory = nt.a_2(
                    rootQualifier,
                    SearchRepository::class,
                    null,
                    KoinDefinitionsPrimary(1),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(searchRepoFactory).also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                val dealerRepoFactory = nt.a_2(
                    rootQualifier,
                    DealerRepository::class,
                    null,
                    DefinitionLambdasExtended(1),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(dealerRepoFactory).also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                val favouriteFactory = nt.a_2(
                    rootQualifier,
                    FavoritesManager::class,
                    null,
                    ServiceFactories(1),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(favouriteFactory).also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                // The variable name suggests progress, but the bound class is
                // SearchSuggestionsState, built by CoreModule.PredefinedMessagesFactory. Go by the
                // class literal when tracing this binding.
                val progressFactory = nt.a_2(
                    rootQualifier,
                    SearchSuggestionsState::class,
                    null,
                    CoreModule.PredefinedMessagesFactory(),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(progressFactory, 0).also { module.b(it) }

                // AnonymousBotIdProvider is bound as a Singleton through
                // CoreModule.SendMessageFactory, so the factory's name does not match the bound
                // type.
                val anonymousProvider = nt.a_2(
                    rootQualifier,
                    AnonymousBotIdProvider::class,
                    null,
                    CoreModule.SendMessageFactory(),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(anonymousProvider).also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                // DeleteMessageUseCase is supplied by CoreModule.AdRepositoryFactory, again a
                // factory whose name differs from the bound class. It is a Factory kind, so it
                // takes the pt.a_2 path.
                val deleteMsgFactory = nt.a_2(
                    rootQualifier,
                    DeleteMessageUseCase::class,
                    null,
                    CoreModule.AdRepositoryFactory(),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(deleteMsgFactory, 0).also { module.b(it) }

                // The bound class CoreServiceDefinitions lives in this same package, as the
                // explicit import of it from app.di.definitions shows.
                val coreServ1 = nt.a_2(
                    rootQualifier,
                    CoreServiceDefinitions::class,
                    null,
                    ContactFactories(0),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(coreServ1, 0).also { module.b(it) }

                // ContactTracker is a Singleton built by CoreServiceFactory(0). The same class
                // built with 7 and 12 supplies OfferPreferences and PhotoGalleryMapper in later
                // branches.
                val coreServ2 = nt.a_2(
                    rootQualifier,
                    ContactTracker::class,
                    null,
                    CoreServiceFactory(0),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(coreServ2).also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                // ActionsDefinitions and ActionsMenu come from the same imported package but are
                // produced by different factory objects. Both are Singletons.
                val actScr1 = nt.a_2(
                    rootQualifier,
                    ActionsDefinitions::class,
                    null,
                    ListingFactory(0),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                // The module.a check sits inside a block here instead of on one line, but the
                // steps and their order are the same as in the other Singleton blocks.
                pt.f_2(actScr1).also { module.b(it) }.also {
                    if (module.a) module.d(it)
                }

                val actScr2 = nt.a_2(
                    rootQualifier,
                    ActionsMenu::class,
                    null,
                    ActionsMenuFactory(0),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(actScr2).also { module.b(it) }.also {
                    if (module.a) module.d(it)
                }

                // DealerContext is the only class in this file imported from the dealer.phone
                // package. It is registered as a Singleton like the repositories around it.
                val dealerContext = nt.a_2(
                    rootQualifier,
                    DealerContext::class,
                    null,
                    DealerContextFactory(0),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(dealerContext).also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                // FacetsRepository is built by DependencyDefinitionsFactory(0), another
                // same-package factory class.
                val facetsRepo = nt.a_2(
                    rootQualifier,
                    FacetsRepository::class,
                    null,
                    DependencyDefinitionsFactory(0),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(facetsRepo).also { module.b(it) }.also {
                    if (module.a) module.d(it)
                }

                // The variable is named favoriteRepo, but the bound class is ChatRepository, built
                // by FavouritesFactory(0).
                val favoriteRepo = nt.a_2(
                    rootQualifier,
                    ChatRepository::class,
                    null,
                    FavouritesFactory(0),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(favoriteRepo).also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                // The variable name mentions contact ads, but the bound class is
                // FavouriteAdsTarget. ContactAdsFactory built with 8 supplies OfferResultPresenter
                // in kind 6.
                val contactAds = nt.a_2(
                    rootQualifier,
                    FavouriteAdsTarget::class,
                    null,
                    ContactAdsFactory(0),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(contactAds).also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                // ContactViewModel, imported from ad.detail.ui, is a Factory kind built by
                // CoreModule.ContactViewModelFactory. ContactDelegate below is also a Factory
                // kind.
                val contactScr1 = nt.a_2(
                    rootQualifier,
                    ContactViewModel::class,
                    null,
                    CoreModule.ContactViewModelFactory(),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(contactScr1, 0).also { module.b(it) }

                val contactScr2 = nt.a_2(
                    rootQualifier,
                    ContactDelegate::class,
                    null,
                    ContextBridgeFactory(0),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(contactScr2, 0).also { module.b(it) }

                // SuggestionsMapper and LeadFormViewModel each use their own CoreModule factory
                // and take the Factory path.
                val suggestionsMapper = nt.a_2(
                    rootQualifier,
                    SuggestionsMapper::class,
                    null,
                    CoreModule.SuggestionsMapperFactory(),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(suggestionsMapper, 0).also { module.b(it) }

                val leadFormViewModel = nt.a_2(
                    rootQualifier,
                    LeadFormViewModel::class,
                    null,
                    CoreModule.LeadFormViewModelFactory(),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(leadFormViewModel, 0).also { module.b(it) }

                // ContactFormTracker is the only definition in this branch that gets a step after
                // the module.a check.
                val contactFormTracker = nt.a_2(
                    rootQualifier,
                    ContactFormTracker::class,
                    null,
                    CoreModule.ContactFormTrackerFactory(),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(contactFormTracker).also { module.b(it) }
                    .also { if (module.a) module.d(it) }
                    .also {
                        // The later branches wrap the definition with nt.d_2(module, it), but this
                        // block uses DefinitionSupport.definitionOf with the literal "<this>"
                        // before passing AppPlugin::class to xt.a_2.a. Being the third .also, it
                        // runs after module.b and after the conditional module.d.
                        xt.a_2.a(DefinitionSupport.definitionOf(module, it, "<this>"), AppPlugin::class)
                    }

                // ListingDetailTarget is a Factory kind here. Kind 7 registers the listing detail
                // presenter, mapper, repository and cache separately.
                val listingDetailTarget = nt.a_2(
                    rootQualifier,
                    ListingDetailTarget::class,
                    null,
                    ListingDetailFactory(0),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(listingDetailTarget, 0).also { module.b(it) }

                // SuggestionsLoader and SuggestionsTracker close the inline definitions with
                // factories built with 1, matching the other numbered factory objects in this
                // branch.
                val suggestionsLoader = nt.a_2(
                    rootQualifier,
                    SuggestionsLoader::class,
                    null,
                    ServiceFactoriesExtra(1),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(suggestionsLoader, 0).also { module.b(it) }

                val suggestionsTracker = nt.a_2(
                    rootQualifier,
                    SuggestionsTracker::class,
                    null,
                    ModuleDefinitionsFirst(1),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(suggestionsTracker, 0).also { module.b(it) }

                // This runs only after every inline definition above has been handed to the
                // module. ViewModelDefinitions(0) is the one set this branch passes to
                // ViewModelRegistration instead of building it inline.
                ViewModelRegistration.register(module, ViewModelDefinitions(0))
                // Filling a module yields no value, so the branch returns Unit.
                Unit
            }
            1 -> {
                // Returns the result of label.resolve() directly. Nothing is cached here, so every
                // call resolves the label again.
                val option = p1 as SelectableOption
                option.label.resolve()
            }
            2 -> {
                // Only the cast happens: a CanvasScope argument yields Unit with no other effect,
                // and any other value throws at this line.
                p1 as CanvasScope
                Unit
            }
            3 -> {
                val filterValue = p1 as FilterValue
                // Passes the filter's value and the literal " km", with its leading space, to
                // TextJoiner.join, and returns that result unchanged.
                TextJoiner.join(filterValue.value, " km")
            }
            4 -> {
                // This configuration branch holds only two definitions, both Singletons. Unlike
                // kinds 0, 6, 7 and the else branch, it calls no ViewModelRegistration.register.
                val module = p1 as rt.a_2
                val rootQualifier = vt.b_2.e

                // ConfigRepository is built by ServiceFactoriesExtra(7). The same class built with
                // 1, 9 and 14 supplies SuggestionsLoader, LandingPresenter and
                // TitledKeywordsTarget elsewhere.
                val configRepository = nt.a_2(
                    rootQualifier,
                    ConfigRepository::class,
                    null,
                    ServiceFactoriesExtra(7),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(configRepository).also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                // RemoteConfigProvider goes through the usual Singleton steps. Afterwards,
                // nt.d_2(module, it) is passed with ConfigProvider::class to xt.a_2.a, the only
                // such call in this file that names a class other than AppPlugin.
                val remoteConfigProvider = nt.a_2(
                    rootQualifier,
                    RemoteConfigProvider::class,
                    null,
                    ModuleDefinitionsFirst(7),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(remoteConfigProvider).also { module.b(it) }
                    .also { if (module.a) module.d(it) }
                    .also { xt.a_2.a(nt.d_2(module, it), ConfigProvider::class) }
                Unit
            }
            5 -> {
                // The concatenation calls toString() on the error, so the logged text is whatever
                // MessageSendError prints.
                val error = p1 as MessageSendError
                // The error is only logged at debug level and not rethrown, so whoever invoked
                // this function continues normally and receives Unit.
                Logger.instance.debug("Error while sending predefined message: " + error)
                Unit
            }
            6 -> {
                // This branch covers appraisal and offer definitions. It ends by passing
                // ServiceDefinitions(6) to ViewModelRegistration.
                val module = p1 as rt.a_2
                val rootQualifier = vt.b_2.e

                // TalraDorTracker, AppraisalSession, AppraisalFormTracker, AppraisalFormStore and
                // OfferStatusWatcher each get the AppPlugin step after the module.a check. The
                // other Singletons in this branch, OfferPreferences, OfferDraftStorage and
                // OfferRepository, do not.
                val talraDorTracker = nt.a_2(
                    rootQualifier,
                    TalraDorTracker::class,
                    null,
                    DefinitionLambdas(10),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                // The AppPlugin call always runs, whatever module.a holds. Only module.d depends
                // on it.
                pt.f_2(talraDorTracker).also { module.b(it) }
                    .also { if (module.a) module.d(it) }
                    .also { xt.a_2.a(nt.d_2(module, it), AppPlugin::class) }

                val appraisalSession = nt.a_2(
                    rootQualifier,
                    AppraisalSession::class,
                    null,
                    KoinDefinitionsSecondary(8),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(appraisalSession).also { module.b(it) }
                    .also { if (module.a) module.d(it) }
                    .also { xt.a_2.a(nt.d_2(module, it), AppPlugin::class) }

                val appraisalFormTracker = nt.a_2(
                    rootQualifier,
                    AppraisalFormTracker::class,
                    null,
                    AppDefinitionDispatcher(9),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(appraisalFormTracker).also { module.b(it) }
                    .also { if (module.a) module.d(it) }
                    .also { xt.a_2.a(nt.d_2(module, it), AppPlugin::class) }

                // AppraisalFormStore is built by FeatureDefinitionDispatcher(6). The same class
                // built with 1 supplies AdDetailDependencies in kind 0.
                val appraisalFormStore = nt.a_2(
                    rootQualifier,
                    AppraisalFormStore::class,
                    null,
                    FeatureDefinitionDispatcher(6),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(appraisalFormStore).also { module.b(it) }
                    .also { if (module.a) module.d(it) }
                    .also { xt.a_2.a(nt.d_2(module, it), AppPlugin::class) }

                // Three FormBuilderPresenter definitions follow. Apart from their factory objects,
                // they differ only by the qualifiers built from these strings, each passed as the
                // third argument of nt.a_2 where every other block passes null.
                val plateQualifier = ut.a_2.a("io_appraisal_v3_plate")
                val platePresenter = nt.a_2(
                    rootQualifier,
                    FormBuilderPresenter::class,
                    plateQualifier,
                    KoinDefinitionsPrimary(6),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(platePresenter, 0).also { module.b(it) }

                // This second qualifier shares a prefix with the first. The two strings are still
                // distinct values passed to ut.a_2.a.
                val appraisalQualifier = ut.a_2.a("io_appraisal_v3")
                val appraisalPresenter = nt.a_2(
                    rootQualifier,
                    FormBuilderPresenter::class,
                    appraisalQualifier,
                    DefinitionLambdasExtended(8),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(appraisalPresenter, 0).also { module.b(it) }

                // This third qualifier completes the set, and its presenter comes from
                // ServiceFactories(6).
                val userQualifier = ut.a_2.a("io_appraisal_user")
                val userPresenter = nt.a_2(
                    rootQualifier,
                    FormBuilderPresenter::class,
                    userQualifier,
                    ServiceFactories(6),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(userPresenter, 0).also { module.b(it) }

                // OfferStatusWatcher is a Singleton with the AppPlugin step, built by
                // ContactFactories(8). The same class built with 0 and 12 supplies
                // CoreServiceDefinitions and ListingDetailCache.
                val offerStatusWatcher = nt.a_2(
                    rootQualifier,
                    OfferStatusWatcher::class,
                    null,
                    ContactFactories(8),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(offerStatusWatcher).also { module.b(it) }
                    .also { if (module.a) module.d(it) }
                    .also { xt.a_2.a(nt.d_2(module, it), AppPlugin::class) }

                // OfferPreferences and OfferDraftStorage are plain Singletons, with no AppPlugin
                // step.
                val offerPreferences = nt.a_2(
                    rootQualifier,
                    OfferPreferences::class,
                    null,
                    CoreServiceFactory(7),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(offerPreferences).also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                val offerDraftStorage = nt.a_2(
                    rootQualifier,
                    OfferDraftStorage::class,
                    null,
                    StorageFactories(7),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(offerDraftStorage).also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                // OfferResultPresenter, OfferResultMapper and OfferResultRouter are three separate
                // Factory definitions. Each comes from a different factory object:
                // ContactAdsFactory(8), ExtraDefinitions(6) and OfferDefinitions(4).
                val offerResultPresenter = nt.a_2(
                    rootQualifier,
                    OfferResultPresenter::class,
                    null,
                    ContactAdsFactory(8),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(offerResultPresenter, 0).also { module.b(it) }

                val offerResultMapper = nt.a_2(
                    rootQualifier,
                    OfferResultMapper::class,
                    null,
                    ExtraDefinitions(6),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(offerResultMapper, 0).also { module.b(it) }

                val offerResultRouter = nt.a_2(
                    rootQualifier,
                    OfferResultRouter::class,
                    null,
                    OfferDefinitions(4),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(offerResultRouter, 0).also { module.b(it) }

                val offerIntroPresenter = nt.a_2(
                    rootQualifier,
                    OfferIntroPresenter::class,
                    null,
                    OfferScreenDefinitions(4),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(offerIntroPresenter, 0).also { module.b(it) }

                // BookingPresenter comes from AppraisalDefinitions(3), while OfferRepository below
                // comes from AppraisalRepositoryDefinitions(3) and is the branch's last Singleton.
                val bookingPresenter = nt.a_2(
                    rootQualifier,
                    BookingPresenter::class,
                    null,
                    AppraisalDefinitions(3),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(bookingPresenter, 0).also { module.b(it) }

                val offerRepository = nt.a_2(
                    rootQualifier,
                    OfferRepository::class,
                    null,
                    AppraisalRepositoryDefinitions(3),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(offerRepository).also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                // PhotosPresenter is built by LeadDefinitions(3), imported from the analytics
                // leads package, which also provides ServiceDefinitions used at the end of this
                // branch.
                val photosPresenter = nt.a_2(
                    rootQualifier,
                    PhotosPresenter::class,
                    null,
                    LeadDefinitions(3),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(photosPresenter, 0).also { module.b(it) }

                // BraleTixPresenter, LandingPresenter, SummaryPresenter and SummaryMapper are the
                // remaining Factory definitions, all with null qualifiers.
                val braleTixPresenter = nt.a_2(
                    rootQualifier,
                    BraleTixPresenter::class,
                    null,
                    BraleTixDefinitions(3),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(braleTixPresenter, 0).also { module.b(it) }

                val landingPresenter = nt.a_2(
                    rootQualifier,
                    LandingPresenter::class,
                    null,
                    ServiceFactoriesExtra(9),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(landingPresenter, 0).also { module.b(it) }

                val summaryPresenter = nt.a_2(
                    rootQualifier,
                    SummaryPresenter::class,
                    null,
                    ModuleDefinitionsFirst(9),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(summaryPresenter, 0).also { module.b(it) }

                val summaryMapper = nt.a_2(
                    rootQualifier,
                    SummaryMapper::class,
                    null,
                    ModuleDefinitionsThree(6),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(summaryMapper, 0).also { module.b(it) }

                // This runs after all inline definitions of the branch, the same placement as in
                // kind 0.
                ViewModelRegistration.register(module, ServiceDefinitions(6))
                Unit
            }
            7 -> {
                // This branch covers listing detail, photo gallery and keywords. Only
                // ListingDetailRepository and ListingDetailCache are Singletons here, and no block
                // takes the AppPlugin step.
                val module = p1 as rt.a_2
                val rootQualifier = vt.b_2.e

                // KeywordsPresenter is built by AppDefinitionDispatcher(14). That class built with
                // 1, 9 and 16 supplies ClipboardHelper, AppraisalFormTracker and GarageSyncPlugin.
                val keywordsPresenter = nt.a_2(
                    rootQualifier,
                    KeywordsPresenter::class,
                    null,
                    AppDefinitionDispatcher(14),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(keywordsPresenter, 0).also { module.b(it) }

                val listingDetailPresenter = nt.a_2(
                    rootQualifier,
                    ListingDetailPresenter::class,
                    null,
                    KoinDefinitionsPrimary(12),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(listingDetailPresenter, 0).also { module.b(it) }

                val listingDetailMapper = nt.a_2(
                    rootQualifier,
                    ListingDetailMapper::class,
                    null,
                    DefinitionLambdasExtended(15),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(listingDetailMapper, 0).also { module.b(it) }

                val photoGalleryPresenter = nt.a_2(
                    rootQualifier,
                    PhotoGalleryPresenter::class,
                    null,
                    ServiceFactories(12),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(photoGalleryPresenter, 0).also { module.b(it) }

                // ListingDetailRepository and ListingDetailCache go through pt.f_2 and the
                // module.a check, while their presenter and mapper above are Factory kinds.
                val listingDetailRepository = nt.a_2(
                    rootQualifier,
                    ListingDetailRepository::class,
                    null,
                    DefinitionLambdas(15),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(listingDetailRepository).also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                val listingDetailCache = nt.a_2(
                    rootQualifier,
                    ListingDetailCache::class,
                    null,
                    ContactFactories(12),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(listingDetailCache).also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                val photoGalleryMapper = nt.a_2(
                    rootQualifier,
                    PhotoGalleryMapper::class,
                    null,
                    CoreServiceFactory(12),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(photoGalleryMapper, 0).also { module.b(it) }

                // PhotoGalleryTracker is a Factory kind without the AppPlugin step, unlike the
                // trackers registered as Singletons in kind 6.
                val photoGalleryTracker = nt.a_2(
                    rootQualifier,
                    PhotoGalleryTracker::class,
                    null,
                    StorageFactories(11),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(photoGalleryTracker, 0).also { module.b(it) }

                val titledKeywordsTarget = nt.a_2(
                    rootQualifier,
                    TitledKeywordsTarget::class,
                    null,
                    ServiceFactoriesExtra(14),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(titledKeywordsTarget, 0).also { module.b(it) }

                // KeywordsMapper comes from ModuleDefinitionsFirst(13). That class is used in
                // every module branch, with 1, 7, 9, 13 and 15.
                val keywordsMapper = nt.a_2(
                    rootQualifier,
                    KeywordsMapper::class,
                    null,
                    ModuleDefinitionsFirst(13),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(keywordsMapper, 0).also { module.b(it) }

                // Kind 7 and the else branch both register CommonDefinitions, built with 4 here
                // and with 5 there.
                ViewModelRegistration.register(module, CommonDefinitions(4))
                Unit
            }
            else -> {
                // Reached for any kind not matched above. It registers garage definitions into the
                // module.
                val module = p1 as rt.a_2
                val rootQualifier = vt.b_2.e

                // GarageRepository is a Singleton from ModuleDefinitionsFirst(15), while
                // GarageMapper below is a Factory from KoinDefinitionsSecondary(15).
                val garageRepository = nt.a_2(
                    rootQualifier,
                    GarageRepository::class,
                    null,
                    ModuleDefinitionsFirst(15),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(garageRepository).also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                val garageMapper = nt.a_2(
                    rootQualifier,
                    GarageMapper::class,
                    null,
                    KoinDefinitionsSecondary(15),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(garageMapper, 0).also { module.b(it) }

                // The list and detail presenters use factories nested in GarageModule, created
                // here with no argument instead of an integer-built factory object.
                val garageListPresenter = nt.a_2(
                    rootQualifier,
                    GarageListPresenter::class,
                    null,
                    GarageModule.ListPresenterFactory(),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(garageListPresenter, 0).also { module.b(it) }

                val garageDetailPresenter = nt.a_2(
                    rootQualifier,
                    GarageDetailPresenter::class,
                    null,
                    GarageModule.DetailPresenterFactory(),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(garageDetailPresenter, 0).also { module.b(it) }

                // GarageStore is the second Singleton of this branch and the last block in the
                // file to go through the module.a check.
                val garageStore = nt.a_2(
                    rootQualifier,
                    GarageStore::class,
                    null,
                    ModuleDefinitionsThree(13),
                    nt.c_2.Singleton,
                    emptyList(),
                )
                pt.f_2(garageStore).also { module.b(it) }
                    .also { if (module.a) module.d(it) }

                val garageFormMapper = nt.a_2(
                    rootQualifier,
                    GarageFormMapper::class,
                    null,
                    ModuleDefinitionsSecond(15),
                    nt.c_2.Factory,
                    emptyList(),
                )
                pt.a_2(garageFormMapper, 0).also { module.b(it) }

                // GarageSyncPlugin is the only Factory-kind definition in this file that also goes
                // through xt.a_2.a with AppPlugin. Every other AppPlugin binding follows a
                // Singleton block.
                val garageSyncPlugin = nt.a_2(
                    rootQualifier,
                    GarageSyncPlugin::class,
                    null,
                    AppDefinitionDispatcher(16),
                    nt.c_2.Factory,
                    emptyList(),
                )
                // There is no module.d step for this Factory kind, so the AppPlugin call runs
                // directly after module.b.
                pt.a_2(garageSyncPlugin, 0).also { module.b(it) }
                    .also { xt.a_2.a(nt.d_2(module, it), AppPlugin::class) }

                // This is the last call of the branch, after every garage definition has been
                // handed to the module.
                ViewModelRegistration.register(module, CommonDefinitions(5))
                // Like the other module branches, this returns Unit.
                Unit
            }
        }
    }
}
