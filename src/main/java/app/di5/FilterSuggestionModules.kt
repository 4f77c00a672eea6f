/*
 * Packs several small function bodies into one callable whose constructor index picks the body
 * that invoke runs. Indexes 0 to 4 transform or test their argument or build a slide animation.
 * Any other index takes a Koin module and registers repository, API, database, interactor, view
 * model and session definitions in it, each built by another indexed dispatcher.
 */
package app.di5

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.unit.IntOffset
import app.activity.ActivityProvider
import app.binding.ActivityBinding
import app.filter2.FilterCategory
import app.di.definitions.ClientDefinition
import app.domain.CategoryInteractor
import app.events.FeatureFlag
import app.filter.state.AdState
import app.form.model.SearchFilter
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

// Runs one of several lambda bodies, selected by [expression].
class FilterSuggestionModules(private val expression: Int) : (Any?) -> Any? {

    /**
     * Each branch casts the argument to the type it needs, so an argument of another type throws
     * ClassCastException. The return type is Any? because the branches yield a filter, a value, a
     * Boolean, a String, a transition or Unit.
     */
    override fun invoke(expression1: Any?): Any? = when (expression) {
        0 -> {
            val searchFilter = expression1 as SearchFilter
            // Both copy calls keep every other field, so only min changes: a range with max 2022
            // keeps that max and gets min 2018.
            searchFilter.copy(
                range = searchFilter.range.copy(min = 2018)
            )
        }

        1 -> (expression1 as AdState).value
        2 -> expression1 == null
        3 -> (expression1 as FilterCategory).name
        4 -> {
            val tweenspec = tween<IntOffset>(
                durationMillis = 300,
                delayMillis = 300
            )
            // The entering content waits 300 ms, exactly the length of the exit, so it slides up
            // from one full height below only after the old content has slid down out of view.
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
            val modulesecond = ModuleDefinitionsSecond(expression = 14)
            // single keeps one shared instance per Koin container, created on first lookup, while
            // the factory definitions below build a new instance on each request.
            koinmodule.single<AppConfigRepository>(definition = modulesecond)
            val modulefirst = AppDefinitionDispatcher(expression = 15)
            koinmodule.single<CategoryApi>(definition = modulefirst)
            val featuredispatcher = FeatureDefinitionDispatcher(expression = 10)
            koinmodule.single<SearchFilterRepository>(definition = featuredispatcher)
            val serviceappsfactory = DefinitionLambdas(expression = 13)
            koinmodule.single<ProductsApi>(definition = serviceappsfactory)
            val carlambda = DefinitionLambdasExtended(expression = 16)
            koinmodule.single<PaymentsDatabase>(definition = carlambda)
            val activemotorappsfactory = ServiceFactories(expression = 13)
            koinmodule.single<CategoryInteractor>(definition = activemotorappsfactory)
            val carmotorappsfactory = ServiceFactoriesExtra(expression = 16)
            koinmodule.factory<CategoryViewModel>(definition = carmotorappsfactory)
            val clientappsfactory = ClientDefinition(expression = 13)
            // bind also makes this SessionStore definition resolvable when FeatureFlag is
            // requested.
            koinmodule.factory<SessionStore>(definition = clientappsfactory) bind FeatureFlag::class
            ActivityProvider.register(
                module = koinmodule,
                binding = ActivityBinding(expression = 1)
            )
            // This branch acts only through side effects on the module, so it returns Unit.
            Unit
        }
    }
}
