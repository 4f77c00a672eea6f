/*
 * Bundles unrelated single-argument operations behind one Function1 type: the constructor index
 * picks the branch, and invoke applies it to the untyped argument. Each branch casts the argument
 * to the type it expects, so a wrong or null argument throws when called rather than failing to
 * compile. Indices 0 to 8 have their own branches, and every other index falls through to the last
 * one. Branch 8 fills a Koin module; the others read or copy filter, form, sequence and ad values.
 */
package app.analytics.station

import ads.AdDisplayHelper
import ads.AdLoader
import ads.AdRequestProvider
import ads.DealerRepository
import ads.LocationInteractor
import alerts.AdConfigProvider
import app.account.compose.FilterValue
import app.alerts.AlertsCallback
import app.alerts.AlertsMatchesViewModel
import app.alerts.AlertsScreenState
import app.alerts.matches.AlertMatchesRepository
import app.alerts.ui.ProductViewModel
import app.alerts.ui.SearchAlertViewModel
import app.di.definitions.ClientDefinition
import app.di.definitions.CoreServiceDefinitions
import app.di.definitions.FeatureServiceDefinitions
import app.di2.ServiceDefinitions
import app.di3.BeanDefinitions
import app.di3.DefinitionLambdas
import app.di3.DefinitionLambdasExtended
import app.di3.DependencyDefinitions
import app.di3.DiDefinitionsA
import app.di3.DiDefinitionsC
import app.di3.DiDefinitionsD
import app.di3.FactoryDefinitions
import app.di3.FeatureDefinitionDispatcher
import app.di3.KoinDefinitionsPrimary
import app.di3.KoinDefinitionsSecondary
import app.di3.ModuleDefinitions
import app.di3.ModuleDefinitionsFirst
import app.di3.ModuleDefinitionsOne
import app.di3.ModuleDefinitionsSecond
import app.di3.ModuleDefinitionsTwo
import app.di3.ServiceFactories
import app.di3.ServiceFactoriesExtra
import app.di5.AppModuleInitializer
import app.form.model.SearchFilter
import app.tracking.AdDetailResult
import coches.net.filter.FormState
import config.ConfigRepository
import crash.CrashReporter
import interactor.CrashInteractor
import interactor.GetAlertMatchesListInteractor
import metrics.Analytics2
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import provider.ActivityProvider
import repository.AlertsRepository
import store.AlertValueStore
import app.alerts.matches.ValueStore
import tagged.TaggedValue
import tracker.RecentSearchAndAlertsTracker
import usecase.ApplyFiltersFromAlertUseCase

/** Function whose behaviour is selected by [index]. */
class DispatchFunction1(val index: Int) : Function1<Any?, Any?> {
    /**
     * Covers the casts in branch 8. At runtime only the function type of each definition is
     * checked, not the type it produces, so a mismatched definition fails only when Koin resolves
     * it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (index) {
            0 -> (p1 as FilterValue).value
            1 -> (p1 as SearchFilter).sort.key()
            // Returns p1 unchanged for integers, but throws when p1 is null or not an Int.
            2 -> p1 as Int
            3 -> {
                // Copies the form with only the fuel value set to null; every other field,
                // including the rest of fuel, is kept, and the state passed in is left as it was.
                val state = p1 as FormState.SearchForm
                state.copy(fuel = state.fuel.copy(value = null))
            }
            // Ignores p1 and builds a new error value on every call.
            4 -> TaggedValue.ErrorState<Nothing>("user not logged")
            // Each call asks for a new iterator, so a sequence constrained to one iteration throws
            // on a second call with the same sequence.
            5 -> (p1 as Sequence<*>).iterator()
            // Copies the filter with the minimum year set to the string "0", keeping all other
            // fields.
            6 -> (p1 as SearchFilter).copy(minYear = "0")
            7 -> (p1 as AdDetailResult).ad.id().toString()
            8 -> {
                val module = p1 as Module
                // Koin's single keeps one shared instance per container, created the first time
                // its type is requested.
                module.single(definition = BeanDefinitions(17) as Definition<Analytics2>)
                module.single(definition = DependencyDefinitions(7) as Definition<ValueStore>)
                module.single(definition = DiDefinitionsC(10) as Definition<AdConfigProvider>)
                module.single(definition = DiDefinitionsD(11) as Definition<RecentSearchAndAlertsTracker>)
                module.single(definition = ModuleDefinitionsOne(13) as Definition<AlertValueStore>)
                module.single(definition = ModuleDefinitionsTwo(12) as Definition<AlertsRepository>)
                module.single(definition = KoinDefinitionsPrimary(17) as Definition<ConfigRepository>)
                module.single(definition = KoinDefinitionsSecondary(17) as Definition<CrashReporter>)
                module.single(definition = ModuleDefinitionsFirst(15) as Definition<AlertMatchesRepository>)
                module.single(definition = ModuleDefinitionsSecond(17) as Definition<AdDisplayHelper>)
                module.single(definition = FeatureDefinitionDispatcher(12) as Definition<AdLoader>)
                module.single(definition = DefinitionLambdas(16) as Definition<AdRequestProvider>)
                module.single(definition = DefinitionLambdasExtended(19) as Definition<DealerRepository>)
                module.single(definition = ServiceFactories(16) as Definition<LocationInteractor>)
                module.single(definition = ServiceFactoriesExtra(18) as Definition<CrashInteractor>)
                // Unlike single, factory builds a new instance on each request; the callback, the
                // three view models and the screen state here are all resolved that way.
                module.factory(definition = ClientDefinition(15) as Definition<AlertsCallback>)
                module.single(definition = CoreServiceDefinitions(13) as Definition<GetAlertMatchesListInteractor>)
                module.single(definition = FeatureServiceDefinitions(12) as Definition<ApplyFiltersFromAlertUseCase>)
                module.factory(definition = ServiceDefinitions(8) as Definition<AlertsMatchesViewModel>)
                module.factory(definition = FactoryDefinitions(7) as Definition<ProductViewModel>)
                module.factory(definition = ModuleDefinitions(8) as Definition<SearchAlertViewModel>)
                module.factory(definition = DiDefinitionsA(8) as Definition<AlertsScreenState>)
                // Runs only after every definition above has been added, so the module handed on
                // already holds all of them.
                ActivityProvider.register(module, AppModuleInitializer(5))
                Unit
            }
            else -> {
                // Fallback for any index outside 0 to 8: p1 must be an AdDetailResult or the cast
                // throws, and the result is always true.
                p1 as AdDetailResult
                true
            }
        }
    }
