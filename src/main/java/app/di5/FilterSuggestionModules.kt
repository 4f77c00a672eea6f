package app.di5

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.unit.IntOffset
import app.analytics.station.FilterReducerFunction
import app.filter2.FilterCategory
import app.di.definitions.ClientDefinition
import app.domain.CategoryInteractor
import app.events.FeatureFlag
import app.filter.state.AdState
import app.form.model.SearchFilter
import app.form.model.RangeFilter
import app.di3.AppDefinitionDispatcher
import app.di3.DefinitionLambdas
import app.di3.DefinitionLambdasExtended
import app.di3.FeatureDefinitionDispatcher
import app.di3.ModuleDefinitionsSecond
import app.di3.ServiceFactories
import app.di3.ServiceFactoriesExtra
import app.presentation.CategoryViewModel
import app.products.ProductsApi
import app.remote.AppConfigRepository
import app.remote.CategoryApi
import app.repository.SearchFilterRepository
import app.session.SessionStore
import com.fenlelia.motor.products.persistance.PaymentsDatabase
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.core.definition.Definition
import org.koin.androidx.scope.dsl.activityScope
import org.koin.dsl.ScopeDSL

// Runs one of several lambda bodies, selected by [expression].
class FilterSuggestionModules(private val expression: Int) : (Any?) -> Any? {

    /**
     * 0 to 4 pick single lambdas; any other value treats the argument as a Koin module and
     * registers definitions into it.
     */
    override fun invoke(expression1: Any?): Any? = when (expression) {
        0 -> {
            val searchFilter = expression1 as SearchFilter
            // Only the year minimum changes to 2018; max and other fields keep their values.
            searchFilter.copy(
                year = (searchFilter.year ?: RangeFilter()).copy(min = 2018)
            )
        }

        // A cast on an argument of another type, or null, throws ClassCastException.
        1 -> (expression1 as AdState).value
        2 -> expression1 == null
        3 -> (expression1 as FilterCategory).name
        4 -> {
            // Exit runs 0–300 ms, and the 300 ms delay starts enter at 300 ms, ending at 600, so
            // the two never overlap.
            val tweenspec = tween<IntOffset>(
                durationMillis = 300,
                delayMillis = 300
            )
            ContentTransform(
                targetContentEnter = slideInVertically(
                    animationSpec = tweenspec,
                    initialOffsetY = { fullHeight -> fullHeight }
                ),
                initialContentExit = slideOutVertically(
                    animationSpec = tween(durationMillis = 300),
                    targetOffsetY = { fullHeight -> fullHeight }
                )
            )
        }

        else -> {
            val koinmodule = expression1 as Module
            val modulesecond = ModuleDefinitionsSecond(14)
            // A single yields one shared instance per container, while factory builds a new one
            // per lookup.
            koinmodule.single<AppConfigRepository>(definition = modulesecond as Definition<AppConfigRepository>)
            val modulefirst = AppDefinitionDispatcher(15)
            koinmodule.single<CategoryApi>(definition = modulefirst as Definition<CategoryApi>)
            val featuredispatcher = FeatureDefinitionDispatcher(10)
            koinmodule.single<SearchFilterRepository>(definition = featuredispatcher as Definition<SearchFilterRepository>)
            val serviceappsfactory = DefinitionLambdas(13)
            koinmodule.single<ProductsApi>(definition = serviceappsfactory as Definition<ProductsApi>)
            val carlambda = DefinitionLambdasExtended(16)
            koinmodule.single<PaymentsDatabase>(definition = carlambda as Definition<PaymentsDatabase>)
            val activemotorappsfactory = ServiceFactories(13)
            koinmodule.single<CategoryInteractor>(definition = activemotorappsfactory as Definition<CategoryInteractor>)
            val carmotorappsfactory = ServiceFactoriesExtra(16)
            koinmodule.factory<CategoryViewModel>(definition = carmotorappsfactory as Definition<CategoryViewModel>)
            val clientappsfactory = ClientDefinition(13)
            // bind also makes this definition resolvable as FeatureFlag.
            koinmodule.factory<SessionStore>(definition = clientappsfactory as Definition<SessionStore>) bind FeatureFlag::class
            @Suppress("UNCHECKED_CAST")
            koinmodule.activityScope(FilterReducerFunction(1) as ScopeDSL.() -> Unit)
            // Returns Unit because the module is changed in place.
            Unit
        }
    }
}
