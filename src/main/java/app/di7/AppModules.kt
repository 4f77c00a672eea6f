/*
 * Supplies Koin definitions for the ad list, filter, search and feature-flag objects. appModule is
 * built from ModuleBlock(2), and each nested class is a definition function of shape (Scope,
 * ParametersHolder) -> Any? that looks up its inputs in the scope and returns a newly constructed
 * instance. None of them reads its ParametersHolder, so every input must already be bound in the
 * scope. Some produced types are inputs of others: PageController goes into SearchRepository,
 * FilterBadgeStore into OnKmCallback, FilterSuggesterFeatureFlag and
 * FilterSuggestionPreferencesRepository into FilterSuggesterSettings, and SearchAlgorithmFlag into
 * AdSearchRepository.
 */
package app.di7

import adlist.ui.MoreActionsBottomSheetViewModel
import adlist.ui.OnKmCallback
import android.content.Context
import app.adlist.AdSearchRepository
import app.adlist.VehicleRepository
import app.callback.FilterProvider
import app.callback.PageProvider
import app.di.ModuleBlock
import app.di5.FilterSuggesterSettings
import app.di5.FilterSuggestionPreferencesRepository
import app.domain.models.LoggedUserAgent
import app.events.FeatureFlagRunner
import app.favorites.FavoritesRepository
import app.filter.FilterSuggesterFeatureFlag
import app.filter.options.AiSearchFiltersFeatureFlag
import app.filter.options.AttributeOrderFeatureFlag
import app.filter.options.BuyerContactFeatureFlag
import app.filter.options.GroupedFiltersFeatureFlag
import app.filter.options.OptionsConfig
import app.filter.options.OptionsFilter
import app.filter.options.OptionsLoader
import app.filter.options.ServicesFiltersFeatureFlag
import app.filter.options.ServicesReservationFiltersFeatureFlag
import app.britetix.BadgeBuilder
import app.form.kit.EpisodeItem
import app.form.kit.ImageItem
import app.form.kit.SearchAlgorithmFlag
import app.form.kit.TrackItem
import app.form.kit.VehicleRalraVikFlag
import app.form.kit.VideoItem
import ads.wiring.AdsDependencies
import bconf.BconfRepository
import discards.PaymentApiService
import favorites.interactors.IsFavoriteUseCase
import listing.FilterBadgeStore
import listing.FilterCoordinator
import listing.FilterRepository
import listing.PageController
import listing.PageStore
import listing.SearchRepository
import mapping.ResponseTransformer
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import preferences.UserPreferencesRepository
import search.api.SearchApi
import session.ConceptFilterList
import session.PreferencesStore
import session.SessionTokenProvider
import tracking.EventDispatcher

object AppModules {
    /**
     * The module's contents come only from ModuleBlock(2) passed to Koin's module function. No
     * factory class below appears in this expression, so declaring a new factory does not register
     * it by itself.
     */
    val appModule: Module = module(moduleDeclaration = ModuleBlock(2))

    class DashboardViewModelFactory : Function2<Scope, ParametersHolder, Any?> {
        // The return type narrows Any? from Function2, so Koin still sees a generic definition
        // while callers of invoke get an OnKmCallback.
        override fun invoke(scope: Scope, params: ParametersHolder): OnKmCallback {
            // Every get in this object passes a null qualifier and null parameters, so it resolves
            // the unqualified binding of the named type; Koin throws if that type has no binding
            // in the scope or its parents.
            val sessionTokenProvider = scope.get<SessionTokenProvider>(null, null)
            // The FilterBadgeStore is handed to OnKmCallback under the briteTixStore parameter
            // name.
            val briteTixStore = scope.get<FilterBadgeStore>(null, null)
            val preferencesStore = scope.get<PreferencesStore>(null, null)
            val conceptFilterList = scope.get<ConceptFilterList>(null, null)
            val eventDispatcher = scope.get<EventDispatcher>(null, null)
            return OnKmCallback(
                sessionTokenProvider = sessionTokenProvider,
                briteTixStore = briteTixStore,
                preferencesStore = preferencesStore,
                conceptFilterList = conceptFilterList,
                eventDispatcher = eventDispatcher
            )
        }
    }

    class TextInputFactory : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(scope: Scope, params: ParametersHolder): MoreActionsBottomSheetViewModel {
            // The ad id comes from whatever unqualified String binding the scope holds, not from
            // the call's parameters, so a MoreActionsBottomSheetViewModel gets the same id
            // wherever that binding is shared.
            val string = scope.get<String>(null, null)
            val isFavoriteUseCase = scope.get<IsFavoriteUseCase>(null, null)
            return MoreActionsBottomSheetViewModel(
                adId = string,
                isFavoriteUseCase = isFavoriteUseCase
            )
        }
    }

    class FilterDefinitionFactory : Function2<Scope, ParametersHolder, Any?> {
        /**
         * All five repository inputs are resolved before the constructor runs, so a missing
         * binding fails the whole definition and no FilterRepository is built.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): FilterRepository {
            val favoritesRepository = scope.get<FavoritesRepository>(null, null)
            val vehicleRepository = scope.get<VehicleRepository>(null, null)
            val userPreferencesRepository = scope.get<UserPreferencesRepository>(null, null)
            val loggedUserAgent = scope.get<LoggedUserAgent>(null, null)
            val bconfRepository = scope.get<BconfRepository>(null, null)
            return FilterRepository(
                favoritesRepository = favoritesRepository,
                vehicleRepository = vehicleRepository,
                userPreferencesRepository = userPreferencesRepository,
                loggedUserAgent = loggedUserAgent,
                bconfRepository = bconfRepository
            )
        }
    }

    class RepositoryFactory : Function2<Scope, ParametersHolder, Any?> {
        /**
         * Builds a FilterCoordinator from a FilterProvider and a BadgeBuilder. DataSourceFactory
         * resolves BadgeBuilder as well; whether both objects get the same builder depends on how
         * BadgeBuilder is defined, not on this code.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): FilterCoordinator {
            val filterProvider = scope.get<FilterProvider>(null, null)
            val badgeBuilder = scope.get<BadgeBuilder>(null, null)
            return FilterCoordinator(
                filterProvider = filterProvider,
                badgeBuilder = badgeBuilder
            )
        }
    }

    class DataSourceFactory : Function2<Scope, ParametersHolder, Any?> {
        /**
         * The store takes its BadgeBuilder positionally as its only constructor argument.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): FilterBadgeStore {
            val badgeBuilder = scope.get<BadgeBuilder>(null, null)
            return FilterBadgeStore(badgeBuilder)
        }
    }

    class ServiceFactory : Function2<Scope, ParametersHolder, Any?> {
        /**
         * SearchRepository needs a PageController, which GatewayFactory builds, so PageProvider
         * must also be resolvable before a SearchRepository can be created.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): SearchRepository {
            val searchApi = scope.get<SearchApi>(null, null)
            val bconfRepository = scope.get<BconfRepository>(null, null)
            val preferencesStore = scope.get<PreferencesStore>(null, null)
            val pageController = scope.get<PageController>(null, null)
            return SearchRepository(
                searchApi = searchApi,
                bconfRepository = bconfRepository,
                preferencesStore = preferencesStore,
                pageController = pageController
            )
        }
    }

    class ClientFactory : Function2<Scope, ParametersHolder, Any?> {
        /**
         * FilterSuggesterSettings combines the flag built by FilterSuggesterFlag with the
         * preferences repository built by ContextHolderFactory, so both of those, plus an Android
         * Context, must be available.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): FilterSuggesterSettings {
            val featureFlag = scope.get<FilterSuggesterFeatureFlag>(null, null)
            val repository = scope.get<FilterSuggestionPreferencesRepository>(null, null)
            return FilterSuggesterSettings(
                featureFlag = featureFlag,
                repository = repository
            )
        }
    }

    class GatewayFactory : Function2<Scope, ParametersHolder, Any?> {
        /**
         * GatewayFactory and AdapterFactory read the same PageProvider type but return different
         * objects, PageController and PageStore, each constructed anew whenever this function
         * runs.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): PageController {
            val pageProvider = scope.get<PageProvider>(null, null)
            return PageController(pageProvider)
        }
    }

    class AdapterFactory : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(scope: Scope, params: ParametersHolder): PageStore {
            val pageProvider = scope.get<PageProvider>(null, null)
            return PageStore(pageProvider)
        }
    }

    class AttributeOrderFlag : Function2<Scope, ParametersHolder, Any?> {
        /**
         * The four-argument flag constructors here are called positionally in the order runner,
         * key, false, tag list. Swapping the boolean or the list would pass them to the wrong
         * parameters.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): AttributeOrderFeatureFlag {
            val featureFlagRunner = scope.get<FeatureFlagRunner>(null, null)
            // The key is passed verbatim, and unlike most keys in this object it uses hyphens, so
            // editing any character changes the key the flag is built with.
            val key = "ff-android-new-attribute-order"
            // For example, this flag is built as (runner, "ff-android-new-attribute-order", false,
            // ["list"]).
            return AttributeOrderFeatureFlag(featureFlagRunner, key, false, listOf("list"))
        }
    }

    class AiSearchFiltersFlag : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(scope: Scope, params: ParametersHolder): AiSearchFiltersFeatureFlag {
            val featureFlagRunner = scope.get<FeatureFlagRunner>(null, null)
            val key = "ff_android_aisearch_filters"
            // Its tag list holds the single entry "search"; the grouped and services filter flags
            // use "filters" instead.
            return AiSearchFiltersFeatureFlag(featureFlagRunner, key, false, listOf("search"))
        }
    }

    class VehicleHomeSearchFlag : Function2<Scope, ParametersHolder, Any?> {
        /**
         * EpisodeItem, ImageItem, TrackItem and VideoItem are built from only the runner and a
         * key, with no boolean or tag list.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): EpisodeItem {
            val featureFlagRunner = scope.get<FeatureFlagRunner>(null, null)
            val key = "ff_android_new_vehicle_home_new_search_without_offertypes"
            return EpisodeItem(featureFlagRunner, key)
        }
    }

    class VehicleModelDetailAiFlag : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(scope: Scope, params: ParametersHolder): ImageItem {
            val featureFlagRunner = scope.get<FeatureFlagRunner>(null, null)
            val key = "ff_android_new_vehicle_model_detail_ai"
            return ImageItem(featureFlagRunner, key)
        }
    }

    class GroupedFiltersFlag : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(scope: Scope, params: ParametersHolder): GroupedFiltersFeatureFlag {
            val featureFlagRunner = scope.get<FeatureFlagRunner>(null, null)
            val key = "ff_android_grouped_filters"
            // GroupedFiltersFlag, ServicesReservationFiltersFlag, ServicesFiltersFlag and
            // FilterSuggesterFlag all pass the same one-element list ["filters"] and differ only
            // in key and flag type.
            return GroupedFiltersFeatureFlag(featureFlagRunner, key, false, listOf("filters"))
        }
    }

    class VehicleConfiguratorFlag : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(scope: Scope, params: ParametersHolder): TrackItem {
            val featureFlagRunner = scope.get<FeatureFlagRunner>(null, null)
            val key = "ff_android_new_vehicle_configurator"
            return TrackItem(featureFlagRunner, key)
        }
    }

    class BuyerContactFlag : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(scope: Scope, params: ParametersHolder): BuyerContactFeatureFlag {
            val featureFlagRunner = scope.get<FeatureFlagRunner>(null, null)
            val key = "ff_android_buyer_contact_in_card"
            // This is the only flag here whose tag list has two entries, "buyer" and "list", in
            // that order.
            return BuyerContactFeatureFlag(featureFlagRunner, key, false, listOf("buyer", "list"))
        }
    }

    class ServicesReservationFiltersFlag : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(scope: Scope, params: ParametersHolder): ServicesReservationFiltersFeatureFlag {
            val featureFlagRunner = scope.get<FeatureFlagRunner>(null, null)
            val key = "ff_android_services_reservation_filters"
            return ServicesReservationFiltersFeatureFlag(featureFlagRunner, key, false, listOf("filters"))
        }
    }

    class ServicesFiltersFlag : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(scope: Scope, params: ParametersHolder): ServicesFiltersFeatureFlag {
            val featureFlagRunner = scope.get<FeatureFlagRunner>(null, null)
            val key = "ff_android_services_filters"
            return ServicesFiltersFeatureFlag(featureFlagRunner, key, false, listOf("filters"))
        }
    }

    class ContextHolderFactory : Function2<Scope, ParametersHolder, Any?> {
        /**
         * Needs an Android Context bound in the scope, typically supplied when Koin is started;
         * without one, resolving this repository and FilterSuggesterSettings both fail.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): FilterSuggestionPreferencesRepository {
            val context = scope.get<Context>(null, null)
            return FilterSuggestionPreferencesRepository(context = context)
        }
    }

    class UseCaseFactory : Function2<Scope, ParametersHolder, Any?> {
        /**
         * The ResponseTransformer is passed as transformToUiModels, and the search algorithm flag
         * comes from ConfigFactory's SearchAlgorithmFlag definition type.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): AdSearchRepository {
            val searchApi = scope.get<SearchApi>(null, null)
            val transformToUiModels = scope.get<ResponseTransformer>(null, null)
            val bconfRepository = scope.get<BconfRepository>(null, null)
            val searchAlgorithmFlag = scope.get<SearchAlgorithmFlag>(null, null)
            return AdSearchRepository(
                searchApi = searchApi,
                transformToUiModels = transformToUiModels,
                bconfRepository = bconfRepository,
                searchAlgorithmFlag = searchAlgorithmFlag
            )
        }
    }

    class RepositoryProviderFactory : Function2<Scope, ParametersHolder, Any?> {
        /**
         * AdsDependencies shares the SearchApi and BconfRepository types with SearchRepository and
         * AdSearchRepository; whether they share instances depends on how those types are bound.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): AdsDependencies {
            val searchApi = scope.get<SearchApi>(null, null)
            val bconfRepository = scope.get<BconfRepository>(null, null)
            val paymentApiService = scope.get<PaymentApiService>(null, null)
            return AdsDependencies(
                searchApi = searchApi,
                bconfRepository = bconfRepository,
                paymentApiService = paymentApiService
            )
        }
    }

    class FlagProviderFactory : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(scope: Scope, params: ParametersHolder): OptionsConfig {
            val featureFlagRunner = scope.get<FeatureFlagRunner>(null, null)
            // OptionsConfig, OptionsLoader, OptionsFilter, SearchAlgorithmFlag and
            // VehicleRalraVikFlag are built from the runner alone; no key appears here.
            return OptionsConfig(featureFlagRunner)
        }
    }

    class ConfigFactory : Function2<Scope, ParametersHolder, Any?> {
        /**
         * The SearchAlgorithmFlag built here is one of the four inputs that UseCaseFactory
         * resolves for AdSearchRepository.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): SearchAlgorithmFlag {
            val featureFlagRunner = scope.get<FeatureFlagRunner>(null, null)
            return SearchAlgorithmFlag(featureFlagRunner)
        }
    }

    class ConfigProviderFactory : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(scope: Scope, params: ParametersHolder): OptionsLoader {
            val featureFlagRunner = scope.get<FeatureFlagRunner>(null, null)
            return OptionsLoader(featureFlagRunner)
        }
    }

    class ConfigLoaderFactory : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(scope: Scope, params: ParametersHolder): OptionsFilter {
            val featureFlagRunner = scope.get<FeatureFlagRunner>(null, null)
            return OptionsFilter(featureFlagRunner)
        }
    }

    class FilterSuggesterFlag : Function2<Scope, ParametersHolder, Any?> {
        /**
         * FilterSuggesterFeatureFlag is also an input of ClientFactory's FilterSuggesterSettings,
         * so this definition must be resolvable whenever those settings are requested.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): FilterSuggesterFeatureFlag {
            val featureFlagRunner = scope.get<FeatureFlagRunner>(null, null)
            val key = "ff-android-filter-suggester"
            return FilterSuggesterFeatureFlag(featureFlagRunner, key, false, listOf("filters"))
        }
    }

    class VehicleLastCallFlag : Function2<Scope, ParametersHolder, Any?> {
        override fun invoke(scope: Scope, params: ParametersHolder): VideoItem {
            val featureFlagRunner = scope.get<FeatureFlagRunner>(null, null)
            // The key is passed verbatim to VideoItem together with the runner, as in the other
            // two-argument item flags.
            val key = "ff_android_new_vehicle_last_call_km0"
            return VideoItem(featureFlagRunner, key)
        }
    }

    class PreferenceFactory : Function2<Scope, ParametersHolder, Any?> {
        /**
         * VehicleRalraVikFlag receives the runner as its only argument.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): VehicleRalraVikFlag {
            val featureFlagRunner = scope.get<FeatureFlagRunner>(null, null)
            return VehicleRalraVikFlag(featureFlagRunner)
        }
    }
}
