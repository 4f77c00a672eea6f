package app.di

import app.navigation.ActivityNavigator
import app.adlist.model.AdListViewModel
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
import app.di3.DefinitionsBlockC
import app.di3.DefinitionsBlockD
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
import adlist.interactors.FilterRepository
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
import repositories.RepositoryDefinitions
import reviews.ReviewDatabaseSource
import reviews.ReviewLocalDataSource
import reviews.ReviewRepository
import screen.ScreenViewModel
import search.api.SearchApi
import search.api.VersionsApi
import app.di7.CoreDefinitions
import searchmodule.SearchDefinitions
import searchmodule.SearchModuleDefinitions
import app.di5.FilterSuggesterSettings
import app.di5.FilterSuggestionPreferencesRepository
import org.koin.core.definition.Definition
import org.koin.androidx.scope.dsl.activityScope
import org.koin.dsl.ScopeDSL
import app.di.definitions.ModuleBootstrap
import app.di2.ModuleConfigBlock
import app.analytics.AppDefinitions

// Several small lambdas sharing one class; [kind] selects which body runs.
class ModuleBlock(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Each kind expects a different argument type. A wrong type throws ClassCastException instead
     * of returning null. Every kind other than 0, 1 and 2, negatives included, runs the review and
     * news registrations.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // Fails on null as well as on any non-ItemHolder, so callers must pass a real
                // holder.
                val holder = (p1 as ItemHolder)
                holder.value
            }

            1 -> {
                // The cast is kept only as a type check. The string itself is unused, and null or
                // a non-String argument throws.
                p1 as String
                // Returns Unit so this kind can be used as a callback whose result is ignored.
                Unit
            }

            2 -> {
                // Kind 2 fills a Koin module for the search and ad list screens. Unit is returned
                // because module bodies give no value.
                val m = (p1 as Module)
                // With single, one instance is shared by everything resolved from the same
                // container. With factory, every lookup builds a new one.
                m.single<AdSearchRepository>(definition = SearchModuleDefinitions.UseCaseFactory() as Definition<AdSearchRepository>)
                m.single<AdsDependencies>(definition = SearchModuleDefinitions.RepositoryProviderFactory() as Definition<AdsDependencies>)
                m.single<SearchApi>(definition = DataDefinitions(5) as Definition<SearchApi>)
                m.single<VersionsApi>(definition = DefinitionsBlockD(4) as Definition<VersionsApi>)
                m.single<SortOrderFilter>(definition = DefinitionsBlockA(4) as Definition<SortOrderFilter>)
                m.single<BodyTypeFilter>(definition = FactoryDefinitions(6) as Definition<BodyTypeFilter>)
                // Each flag is registered once under its own type and also bound to FeatureFlag.
                // Code collecting all FeatureFlag definitions therefore gets the same shared
                // instances. A new flag added without the bind is left out of that collection.
                m.single<OptionGroupI>(definition = SearchModuleDefinitions.BuyerContactFlag() as Definition<OptionGroupI>) bind FeatureFlag::class
                m.single<SearchAlgorithmFlag>(definition = SearchModuleDefinitions.ConfigFactory() as Definition<SearchAlgorithmFlag>) bind FeatureFlag::class
                m.single<OptionGroupH>(definition = SearchModuleDefinitions.ConfigProviderFactory() as Definition<OptionGroupH>) bind FeatureFlag::class
                m.single<OptionGroupG>(definition = SearchModuleDefinitions.ConfigLoaderFactory() as Definition<OptionGroupG>) bind FeatureFlag::class
                m.single<FilterSuggesterFeatureFlag>(definition = SearchModuleDefinitions.FilterSuggesterFlag() as Definition<FilterSuggesterFeatureFlag>) bind FeatureFlag::class
                m.single<VideoItem>(definition = SearchModuleDefinitions.VehicleLastCallFlag() as Definition<VideoItem>) bind FeatureFlag::class
                m.single<VehicleRalraVikFlag>(definition = SearchModuleDefinitions.PreferenceFactory() as Definition<VehicleRalraVikFlag>) bind FeatureFlag::class
                m.single<OptionGroupD>(definition = SearchModuleDefinitions.AttributeOrderFlag() as Definition<OptionGroupD>) bind FeatureFlag::class
                m.single<OptionGroupA>(definition = SearchModuleDefinitions.AiSearchFiltersFlag() as Definition<OptionGroupA>) bind FeatureFlag::class
                m.single<EpisodeItem>(definition = SearchModuleDefinitions.VehicleHomeSearchFlag() as Definition<EpisodeItem>) bind FeatureFlag::class
                m.single<ImageItem>(definition = SearchModuleDefinitions.VehicleModelDetailAiFlag() as Definition<ImageItem>) bind FeatureFlag::class
                m.single<OptionGroupC>(definition = SearchModuleDefinitions.GroupedFiltersFlag() as Definition<OptionGroupC>) bind FeatureFlag::class
                m.single<TrackItem>(definition = SearchModuleDefinitions.VehicleConfiguratorFlag() as Definition<TrackItem>) bind FeatureFlag::class
                m.single<OptionGroupB>(definition = SearchModuleDefinitions.OptionGroupBFactory() as Definition<OptionGroupB>) bind FeatureFlag::class
                m.single<OptionGroupF>(definition = SearchModuleDefinitions.ServicesReservationFiltersFlag() as Definition<OptionGroupF>) bind FeatureFlag::class
                m.single<OptionGroupE>(definition = SearchModuleDefinitions.ServicesFiltersFlag() as Definition<OptionGroupE>) bind FeatureFlag::class
                // View models are factories, so each screen gets its own and keeps no state from
                // an earlier one.
                m.factory<AdListViewModel>(definition = SearchModuleDefinitions.DashboardViewModelFactory() as Definition<AdListViewModel>)
                m.factory<MoreActionsBottomSheetViewModel>(definition = SearchModuleDefinitions.TextInputFactory() as Definition<MoreActionsBottomSheetViewModel>)
                m.single<PageProvider>(definition = DefinitionsBlockB(3) as Definition<PageProvider>)
                m.single<ItemProvider>(definition = CoreDefinitions(0) as Definition<ItemProvider>)
                m.single<ScreenViewModel>(definition = ActivityNavigator(1) as Definition<ScreenViewModel>)
                m.single<CurrentSearchUseCase>(definition = FactoryDefinitionsA(3) as Definition<CurrentSearchUseCase>)
                m.single<AdListTracker>(definition = FactoryDefinitionsB(3) as Definition<AdListTracker>)
                m.single<SearchRepository>(definition = AppDefinitions(3) as Definition<SearchRepository>)
                // The filter types here are factories and are rebuilt on each lookup. Any state
                // they must keep between lookups has to live in a single, such as the preferences
                // repository.
                m.factory<FilterRepository>(definition = SearchModuleDefinitions.FilterRepositoryFactory() as Definition<FilterRepository>)
                m.factory<SearchViewModel>(definition = ModuleFactories(6) as Definition<SearchViewModel>)
                m.factory<FilterStoreType>(definition = SearchModuleDefinitions.FilterStoreFactory() as Definition<FilterStoreType>)
                m.factory<FilterCacheType>(definition = SearchModuleDefinitions.FilterCacheFactory() as Definition<FilterCacheType>)
                m.factory<FilterServiceType>(definition = SearchModuleDefinitions.FilterDefinitionFactory() as Definition<FilterServiceType>)
                m.factory<FilterSuggesterSettings>(definition = SearchModuleDefinitions.FilterSuggesterSettingsFactory() as Definition<FilterSuggesterSettings>)
                // This is single, unlike the factories around it, so every filter suggester
                // settings instance shares one repository.
                m.single<FilterSuggestionPreferencesRepository>(definition = SearchModuleDefinitions.RepositoryFactory() as Definition<FilterSuggestionPreferencesRepository>)
                m.factory<FilterGatewayType>(definition = SearchModuleDefinitions.FilterGatewayFactory() as Definition<FilterGatewayType>)
                m.factory<FilterAdapterType>(definition = SearchModuleDefinitions.AdapterFactory() as Definition<FilterAdapterType>)
                m.activityScope(ModuleBootstrap(0) as ScopeDSL.() -> Unit)
                m.factory<IsFavoriteUseCase>(definition = DefinitionsBlockC(4) as Definition<IsFavoriteUseCase>)
                Unit
            }

            else -> {
                // The last branch fills the module for reviews and news, using the same single and
                // factory rules as kind 2.
                val m = (p1 as Module)
                m.single<Navigator>(definition = ServiceDefinitions(6) as Definition<Navigator>)
                m.single<ReviewRepository>(definition = DataDefinitions(7) as Definition<ReviewRepository>)
                // The local review source is a factory, while the database source below is a
                // single. Each lookup makes a new local source, and all of them use one shared
                // database source.
                m.factory<ReviewLocalDataSource>(definition = ModuleFactories(8) as Definition<ReviewLocalDataSource>)
                m.single<ReviewDatabaseSource>(definition = ServiceFactories2(6) as Definition<ReviewDatabaseSource>)
                m.factory<NewsRepository>(definition = DefinitionsBlockC(7) as Definition<NewsRepository>)
                m.factory<NewsFeedSource>(definition = DefinitionsBlockD(7) as Definition<NewsFeedSource>)
                m.factory<NewsSearchViewModel>(definition = DefinitionsBlockA(6) as Definition<NewsSearchViewModel>)
                m.factory<NewsListViewModel>(definition = FactoryDefinitions(9) as Definition<NewsListViewModel>)
                m.activityScope(ModuleConfigBlock(0) as ScopeDSL.() -> Unit)
                m.factory<NewsLocalSource>(definition = SearchDefinitions(3) as Definition<NewsLocalSource>)
                m.factory<NewsRemoteSource>(definition = FeatureDefinitions(6) as Definition<NewsRemoteSource>)
                Unit
            }
        }
}
