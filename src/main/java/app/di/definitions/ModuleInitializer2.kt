/*
 * Uses the same number-selected pattern: it registers ModuleBootstrap(0)'s scoped definitions,
 * removes duplicate recommendations, caps a filter's maximum price at 5000, does nothing, or logs
 * a profile update error.
 */
package app.di.definitions

import coches.net.CochesApplication
import logging.DebugLog
import org.koin.core.module.Module
import org.koin.dsl.ScopeDSL
import recommendations.Recommendation
import scopes.activityScope
import app.form.model.SearchFilter

class ModuleInitializer2(val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            // The cast succeeds because function types share one runtime interface. The ScopeDSL
            // receiver then arrives as p1.
            activityScope(p1 as Module, ModuleBootstrap(0) as ScopeDSL.() -> Unit)
            Unit
        }
        // distinctBy keeps the first recommendation for each listing id, in order. For example,
        // ids [1, 2, 1] become [1, 2].
        1 -> {
            (p1 as List<Recommendation>).distinctBy { it.listing.id }
        }
        2 -> {
            val filter = p1 as SearchFilter
            filter.copy(priceRange = filter.priceRange.copy(max = 5000))
        }
        3 -> {
            Unit
        }
        else -> {
            val error = p1 as Throwable
            // Reads the application instance; the value is not used.
            CochesApplication.instance
            DebugLog.logError(error, "Error updating user profile")
            Unit
        }
    }
}
