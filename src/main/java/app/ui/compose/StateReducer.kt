package app.ui.compose

import activity.ActivityService
import coches.net.filter.FormState
import definition.DefinitionKind
import definition.DiDefinition
import di.DiScope
import app.di3.DiDefinitionsB
import app.di3.DiDefinitionsC
import instance.FactoryProvider
import instance.ScopedProvider
import scoped.ScopedService
import search.SearchState
import tagged.TaggedValue

/**
 * Several single-argument functions in one class; [kind] selects which one [invoke] runs.
 */
class StateReducer(val kind: Int) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (kind) {
            // Passes the state through unchanged and only checks its type.
            0 -> return value as ImagePainter.ImageState
            1 -> {
                val state = value as FormState.SearchForm
                // Both ends of the price range are cleared.
                return state.copy(priceFrom = state.priceFrom.copy(value = null), priceTo = state.priceTo.copy(value = null))
            }
            2 -> {
                value as TaggedValue<*>
                // The input is only type-checked; the result is always an ErrorState built from
                // null and 3.
                return TaggedValue.ErrorState<Any?>(null, 3)
            }
            3 -> {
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
                // Registers a factory for ActivityService and a scoped provider for ScopedService
                // under the scope's qualifier, then returns Unit.
                val factoryLambda = DiDefinitionsB(8)
                val module = scope.module
                val noSecondaryTypes = emptyList<Any>()
                val scopeQualifier = scope.scopeQualifier
                val factoryDefinition = DiDefinition(scopeQualifier, ActivityService::class, null, factoryLambda,
                        DefinitionKind.Factory, noSecondaryTypes)
                val factory = FactoryProvider(factoryDefinition, 0)
                module.register(factory)

                val scopedLambda = DiDefinitionsC(11)
                val scopedDefinition = DiDefinition(scopeQualifier, ScopedService::class, null, scopedLambda,
                        DefinitionKind.Scoped, noSecondaryTypes)
                val scoped = ScopedProvider(scopedDefinition)
                scope.module.register(scoped)
                return Unit
            }
        }
    }
}
