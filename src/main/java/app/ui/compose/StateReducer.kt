/*
 * Bundles several unrelated single-argument operations in one callable class, picked by the
 * integer kind fixed at construction. Kinds 0 to 3 cast the argument and return it, a fresh error
 * value or a reset copy of a state object; any other kind treats the argument as a Koin scope DSL
 * and registers two definitions in its module. Each branch casts without checking, so an argument
 * of the wrong type for the kind throws at the cast.
 */
package app.ui.compose

import coches.net.welneBex.presenters.WelneBexPresenter
import coches.net.filter.FormState
import org.koin.core.definition.Kind as DefinitionKind
import org.koin.core.definition.BeanDefinition as DiDefinition
import org.koin.dsl.ScopeDSL as DiScope
import app.di3.DiDefinitionsB
import app.di3.DiDefinitionsC
import org.koin.core.instance.FactoryInstanceFactory as FactoryProvider
import org.koin.core.instance.ScopedInstanceFactory as ScopedProvider
import navigation.Navigator
import search.SearchState
import tagged.TaggedValue
import coil.compose.AsyncImagePainter as ImagePainter
import org.koin.core.annotation.KoinInternalApi
import kotlin.reflect.KClass

/**
 * Several single-argument functions in one class; [kind] selects which one [invoke] runs.
 */
class StateReducer(val kind: Int) : (Any?) -> Any {

    @OptIn(KoinInternalApi::class)
    override fun invoke(value: Any?): Any {
        when (kind) {
            // Returns the argument itself, only cast to the painter state type; a null or other
            // type throws instead.
            0 -> return value as ImagePainter.State
            1 -> {
                val state = value as FormState.SearchForm
                // Both ends of the price range are cleared.
                return state.copy(priceFrom = state.priceFrom.copy(value = null), priceTo = state.priceTo.copy(value = null))
            }
            2 -> {
                // The cast only checks the type; the argument is then discarded and a new
                // ErrorState built from null and 3 is returned whatever it held.
                value as TaggedValue<*>
                return TaggedValue.ErrorState<Any?>(null, 3)
            }
            3 -> {
                // The copy keeps every other field, so only these four change: three are cleared
                // and visibleCount is raised to Int.MAX_VALUE.
                val state = value as SearchState
                return state.copy(
                        highlightedItem = null,
                        pendingQuery = null,
                        error = null,
                        visibleCount = Int.MAX_VALUE,
                )
            }
            else -> {
                val scope = value as DiScope
                // Registers a factory for WelneBexPresenter and a scoped provider for Navigator
                // under the scope's qualifier, then returns Unit.
                val factoryLambda = DiDefinitionsB(8)
                val module = scope.module
                val noSecondaryTypes = emptyList<KClass<*>>()
                val scopeQualifier = scope.scopeQualifier
                // Both definitions use the scope's qualifier and an empty secondary-types list, so
                // each is indexed only under its primary class.
                val factoryDefinition = DiDefinition<Any>(scopeQualifier, WelneBexPresenter::class, null, factoryLambda,
                        DefinitionKind.Factory, noSecondaryTypes)
                val factory = FactoryProvider(factoryDefinition)
                module.indexPrimaryType(factory)

                val scopedLambda = DiDefinitionsC(11)
                val scopedDefinition = DiDefinition<Any>(scopeQualifier, Navigator::class, null, scopedLambda,
                        DefinitionKind.Scoped, noSecondaryTypes)
                val scoped = ScopedProvider(scopedDefinition)
                scope.module.indexPrimaryType(scoped)
                return Unit
            }
        }
    }
}
