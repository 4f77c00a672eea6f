/*
 * Chooses by caseIndex between a fuel-type emptiness test, a plain Unit and ErrorState(null, 2).
 */
package app.di5

import app.form.model.SearchFilter
import tagged.TaggedValue

class PredicateMapper(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // True when no fuel is chosen.
        0 -> (p1 as SearchFilter).fuelTypes.isEmpty()
        1 -> Unit
        else -> TaggedValue.ErrorState<Any?>(null, 2)
    }
}
