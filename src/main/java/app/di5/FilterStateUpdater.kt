/*
 * Applies one of two edits chosen by caseIndex, a SearchFilter price cap or a SearchForm year
 * reset, and returns ErrorState(null, 3) for any other index.
 */
package app.di5

import coches.net.filter.FormState.SearchForm
import app.form.model.SearchFilter
import app.form.model.RangeFilter
import tagged.TaggedValue

class FilterStateUpdater(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> { val filter = p1 as SearchFilter
            // A null price is first replaced by a default RangeFilter(), so a filter with no price
            // comes back with a range whose max is 20_000.
            filter.copy(price = (filter.price ?: RangeFilter()).copy(max = 20_000))
        }
        1 -> {
            val state = p1 as SearchForm
            // Both ends of the year range are cleared.
            state.copy(
                yearFrom = state.yearFrom.copy(value = null),
                yearTo = state.yearTo.copy(value = null)
            )
        }
        else -> TaggedValue.ErrorState<Any?>(null, 3)
    }
}
