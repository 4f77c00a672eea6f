package app.di5

import coches.net.filter.FormState.SearchForm
import app.form.model.SearchFilter
import tagged.TaggedValue

class FilterStateUpdater(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> { val filter = p1 as SearchFilter
            // Only the price maximum changes, here to 20_000.
            filter.copy(price = filter.price.copy(max = 20_000))
        }
        1 -> {
            val state = p1 as SearchForm
            // copy() with no arguments keeps both year values unchanged.
            state.copy(
                yearFrom = state.yearFrom.copy(),
                yearTo = state.yearTo.copy()
            )
        }
        else -> TaggedValue.ErrorState(null, 3)
    }
}
