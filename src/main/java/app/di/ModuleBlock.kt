/*
 * Acts as a single-argument function whose integer kind picks one of four bodies. Kind 0 returns
 * the value held by an ItemHolder, kind 1 only checks that its argument is a String, kind 2 fills
 * a Koin Module with search, ad list, filter and feature-flag definitions, and every other kind
 * fills a Module with review and news definitions. The kind is the only state; each call casts the
 * argument afresh, so the caller must pass the type that its kind expects.
 */
package app.di

import app.ui.activities.ActivityNavigator
import adlist.AdListViewModel
import adlist.ui.MoreActionsBottomSheetViewModel
import ads.wiring.AdsDependencies
import ads.wiring.BodyTypeFilter
import ads.wiring.SortOrderFilter
import app.adlist.AdSearchRepository
import app.callback.ItemProvider
import app.callback.PageProvider
import app.callback.SearchRepository
import com.fenlelia.motor.news.ui.NewsListViewModel
import currentsearch.CurrentSearchUseCase
import app.di3.DataDefinitions
import app.di3.DefinitionsBlockA
import app.di3.DefinitionsBlockB
import definitions.DefinitionsBlockC
import definitions.DefinitionsBlockD
import app.di3.FeatureDefinitions
import app.di3.ModuleFactories
import definitions.ServiceDefinitions
import app.di3.ServiceFactories2
import app.di.modules.FactoryDefinitions
import favorites.interactors.IsFavoriteUseCase
import app.filter.options.OptionGroupA
import app.filter.options.OptionGroupB
import app.filter.options.OptionGroupC
import app.filter.options.OptionGroupD
import app.filter.options.OptionGroupE
import app.filter.options.OptionGroupF
import filteroptions.OptionGroupG
import filteroptions.OptionGroupH
import filteroptions.OptionGroupI
import filters.FilterAdapterType
import filters.FilterCacheType
import filters.FilterGatewayType
import filters.FilterRepository
import filters.FilterServiceType
import filters.FilterStoreType
import filters.SearchViewModel
import app.filter.FilterSuggesterFeatureFlag
import app.events.FeatureFlag
import app.form.kit.EpisodeItem
import app.form.kit.ImageItem
import app.form.kit.SearchAlgorithmFlag
import app.form.kit.TrackItem
import app.form.kit.VehicleRalraVikFlag
import app.form.kit.VideoItem
import items.ItemHolder
import listeners.ActivityListener
import app.di.definitions.FactoryDefinitionsA
import app.di.definitions.FactoryDefinitionsB
import navigation.Navigator
import newsdata.NewsRepository
import newssearch.NewsSearchViewModel
import newssources.NewsFeedSource
import newssources.NewsLocalSource
import newssources.NewsRemoteSource
import org.koin.core.module.Module
import org.koin.dsl.bind
import providers.ActivityProvider
import repositories.RepositoryDefinitions
import reviews.ReviewDatabaseSource
import reviews.ReviewLocalDataSource
import reviews.ReviewRepository
import screen.ScreenViewModel
import search.api.SearchApi
import search.api.VersionsApi
import app.di7.AdRemovedListener
import app.di7.CoreDefinitions
import searchmodule.SearchDefinitions
import searchmodule.SearchModuleDefinitions
import app.di5.FilterSuggesterSettings
import app.di5.FilterSuggestionPreferencesRepository

// Several small lambdas sharing one class; [kind] selects which body runs.
class ModuleBlock(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * The cast in each branch is the only check on the argument, so a null or a wrongly typed
     * argument throws a cast exception instead of returning. A result only comes back from kind 0;
     * every other branch returns Unit.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Kind 0 unwraps the holder and returns its value unchanged.
            0 -> {
                val holder = (p1 as ItemHolder)
                holder.value
            }

            // The cast result is discarded, so this branch has an effect only when it throws, on
            // null or on a non-String argument; otherwise it returns Unit.
            1 -> {
                p1 as String
                Unit
            }

            // Koin builds a single once and shares it, and builds a factory anew on every request.
            // Dependencies are looked up when an instance is requested, so the order of these
            // lines does not limit which definitions may depend on which.
            2 -> {
                val m = (p1 as Module)
                m.single<AdSearchRepository>(definition = SearchModuleDefinitions.UseCaseFactory())
                m.single<AdsDependencies>(definition = SearchModuleDefinitions.RepositoryProviderFactory())
                // DataDefinitions is built with 5 here and with 7 for ReviewRepository in the last
                // branch; the two registrations differ only in that argument.
                m.single<SearchApi>(definition = DataDefinitions(5))
                m.single<VersionsApi>(definition = DefinitionsBlockD(4))
                m.single<SortOrderFilter>(definition = DefinitionsBlockA(4))
                m.single<BodyTypeFilter>(definition = FactoryDefinitions(6))
                // Each of the 16 flags from here through OptionGroupE is registered under its own
                // type and, through bind, also under FeatureFlag. Code can then ask for a flag by
                // its exact type, or Koin's getAll can collect every FeatureFlag at once.
                m.single<OptionGroupI>(definition = SearchModuleDefinitions.BuyerContactFlag()) bind FeatureFlag::class
                m.single<SearchAlgorithmFlag>(definition = SearchModuleDefinitions.ConfigFactory()) bind FeatureFlag::class
                m.single<OptionGroupH>(definition = SearchModuleDefinitions.ConfigProviderFactory()) bind FeatureFlag::class
                m.single<OptionGroupG>(definition = SearchModuleDefinitions.ConfigLoaderFactory()) bind FeatureFlag::class
                m.single<FilterSuggesterFeatureFlag>(definition = SearchModuleDefinitions.FilterSuggesterFlag()) bind FeatureFlag::class
                m.single<VideoItem>(definition = SearchModuleDefinitions.VehicleLastCallFlag()) bind FeatureFlag::class
                m.single<VehicleRalraVikFlag>(definition = SearchModuleDefinitions.PreferenceFactory()) bind FeatureFlag::class
                m.single<OptionGroupD>(definition = SearchModuleDefinitions.AttributeOrderFlag()) bind FeatureFlag::class
                m.single<OptionGroupA>(definition = SearchModuleDefinitions.AiSearchFiltersFlag()) bind FeatureFlag::class
                m.single<EpisodeItem>(definition = SearchModuleDefinitions.VehicleHomeSearchFlag()) bind FeatureFlag::class
                m.single<ImageItem>(definition = SearchModuleDefinitions.VehicleModelDetailAiFlag()) bind FeatureFlag::class
                m.single<OptionGroupC>(definition = SearchModuleDefinitions.GroupedFiltersFlag()) bind FeatureFlag::class
                m.single<TrackItem>(definition = SearchModuleDefinitions.VehicleConfiguratorFlag()) bind FeatureFlag::class
                m.single<OptionGroupB>(definition = SearchModuleDefinitions.OptionGroupBFactory()) bind FeatureFlag::class
                m.single<OptionGroupF>(definition = SearchModuleDefinitions.ServicesReservationFiltersFlag()) bind FeatureFlag::class
                m.single<OptionGroupE>(definition = SearchModuleDefinitions.ServicesFiltersFlag()) bind FeatureFlag::class
                // The view models are factories, so every screen that asks for one gets a fresh
                // instance with no state left over from an earlier one.
                m.factory<AdListViewModel>(definition = SearchModuleDefinitions.DashboardViewModelFactory())
                m.factory<MoreActionsBottomSheetViewModel>(definition = SearchModuleDefinitions.TextInputFactory())
                // Unlike the view models above, these providers and repositories are singles, so
                // one instance is shared by all their consumers for as long as the Koin container
                // lives.
                m.single<PageProvider>(definition = DefinitionsBlockB(3))
                m.single<ItemProvider>(definition = CoreDefinitions(0))
                m.single<ScreenViewModel>(definition = ActivityNavigator(1))
                m.single<CurrentSearchUseCase>(definition = FactoryDefinitionsA(3))
                m.single<AdListTracker>(definition = FactoryDefinitionsB(3))
                m.single<SearchRepository>(definition = RepositoryDefinitions(3))
                // The filter repository, store, cache, service, settings, gateway and adapter are
                // factories, so two consumers never share one instance.
                m.factory<FilterRepository>(definition = SearchModuleDefinitions.FilterRepositoryFactory())
                m.factory<SearchViewModel>(definition = ModuleFactories(6))
                m.factory<FilterStoreType>(definition = SearchModuleDefinitions.FilterStoreFactory())
                m.factory<FilterCacheType>(definition = SearchModuleDefinitions.FilterCacheFactory())
                m.factory<FilterServiceType>(definition = SearchModuleDefinitions.FilterDefinitionFactory())
                m.factory<FilterSuggesterSettings>(definition = SearchModuleDefinitions.FilterSuggesterSettingsFactory())
                // This preferences repository is the exception among the filter pieces: as a
                // single, every filter suggester consumer reads and writes through the same
                // instance.
                m.single<FilterSuggestionPreferencesRepository>(definition = SearchModuleDefinitions.RepositoryFactory())
                m.factory<FilterGatewayType>(definition = SearchModuleDefinitions.FilterGatewayFactory())
                m.factory<FilterAdapterType>(definition = SearchModuleDefinitions.AdapterFactory())
                // This listener is not declared with single or factory; it is handed to
                // ActivityProvider together with the module.
                ActivityProvider.register(m, AdRemovedListener(0))
                m.factory<IsFavoriteUseCase>(definition = DefinitionsBlockC(4))
                // The module is changed in place, so the branch returns only Unit.
                Unit
            }

            else -> {
                // Every kind other than 0, 1 and 2, negative values included, reaches this branch
                // and must therefore be given a Module.
                val m = (p1 as Module)
                m.single<Navigator>(definition = ServiceDefinitions(6))
                // The review repository and the database source are singles, but the local data
                // source between them is a factory, so each request for it builds a new one.
                m.single<ReviewRepository>(definition = DataDefinitions(7))
                m.factory<ReviewLocalDataSource>(definition = ModuleFactories(8))
                m.single<ReviewDatabaseSource>(definition = ServiceFactories2(6))
                // All the news definitions are factories, so each request for the repository, a
                // source or a news view model builds a new instance.
                m.factory<NewsRepository>(definition = DefinitionsBlockC(7))
                m.factory<NewsFeedSource>(definition = DefinitionsBlockD(7))
                m.factory<NewsSearchViewModel>(definition = DefinitionsBlockA(6))
                m.factory<NewsListViewModel>(definition = FactoryDefinitions(9))
                // As in kind 2, a listener is handed to ActivityProvider together with the module
                // rather than declared as a definition.
                ActivityProvider.register(m, ActivityListener(0))
                m.factory<NewsLocalSource>(definition = SearchDefinitions(3))
                m.factory<NewsRemoteSource>(definition = FeatureDefinitions(6))
                Unit
            }
        }
}
