/*
 * Used as a Koin definition: kind 0 registers scope entries on the passed ScopeDSL, and any other
 * kind ignores the argument and builds a UiState.Content.
 */
package app.di4

import app.di3.DataDefinitions
import app.di3.FeatureDefinitions
import app.di3.ServiceDefinitions
import app.ui2.SearchContract
import app.ui2.StockViewModel
import org.koin.dsl.ScopeDSL
import scope.ActivityScopedService
import state.UiState

/**
 * With [kind] 0 registers the activity scope definitions; otherwise returns a fresh [UiState.Content].
 */
class ModuleDefinition(val kind: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any = when (kind) {
        0 -> {
            val scopeDsl = arg as ScopeDSL
            // One ActivityScopedService is kept per scope, while the two factory entries build a
            // new instance on each request.
            scopeDsl.scoped<ActivityScopedService>(definition = DataDefinitions(2))
            scopeDsl.factory<StockViewModel>(definition = FeatureDefinitions(2))
            scopeDsl.factory<SearchContract>(definition = ServiceDefinitions(2))
            Unit
        }
        else -> UiState.Content(null, 3)
    }
}
