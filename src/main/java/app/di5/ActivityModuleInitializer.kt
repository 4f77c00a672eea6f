/*
 * Five unrelated one-argument lambdas share one Function1 class, and the `variant` fixed at
 * construction picks which branch runs on every invoke call. Each branch casts `o` to the type it
 * expects, so an argument of the wrong type throws ClassCastException. The results are a modified
 * data-class copy, a negated Int, a lookup result, or Unit after two factory definitions are added
 * to a scope.
 */
package app.di5

import app.di.definitions.ActivityViewModelDefinitions
import app.di2.ActivityRepositoryDefinitions
import app.form.model.SearchFilter
import app.ui.activities.ActivityRepository
import app.ui.activities.ActivityViewModel
import coches.net.filter.FormState
import kotlin.reflect.KClass

class ActivityModuleInitializer(val variant: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val filter = o as SearchFilter
                // Copies the range with only rangeMax set to 5000, then copies the filter around
                // it, so every other field keeps its value.
                return filter.copy(range = filter.range.copy(rangeMax = 5000))
            }
            1 -> {
                val state = o as FormState
                return state.copy(searchEventPending = false)
            }
            2 -> {
                // Registers the activity scope's factory definitions
                val scope = o as xt.b_2
                val factoryKind = nt.c_2.Factory
                val noSecondaryTypes = emptyList<KClass<*>>()
                val scopeQualifier: ut.b_2 = scope.a

                val viewModelFactory = pt.a_2(
                    nt.a_2(scopeQualifier, ActivityViewModel::class, null, ActivityViewModelDefinitions(4), factoryKind, noSecondaryTypes),
                    0
                )
                scope.b.b(viewModelFactory)

                val repositoryFactory = pt.a_2(
                    nt.a_2(scopeQualifier, ActivityRepository::class, null, ActivityRepositoryDefinitions(5), factoryKind, noSecondaryTypes),
                    0
                )
                scope.b.b(repositoryFactory)
                return Unit
            }
            // Plain negation, so 7 gives -7, and Int.MIN_VALUE overflows back to itself.
            3 -> return -(o as Int)
            else -> {
                // Any variant outside 0..3, negative ones included, lands here and must get a
                // KClass.
                val type = o as KClass<*>
                return yt.a_2.a(type)
            }
        }
    }
}
