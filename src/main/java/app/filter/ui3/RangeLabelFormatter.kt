/*
 * Labels a price item: "Desde" for the first priceFrom item, "Hasta" for the last priceTo item,
 * and otherwise its label followed by a euro sign.
 */
package app.filter.ui3

import androidx.compose.runtime.Composer
import app.account.compose.FilterValue
import coches.net.filter.FormState

class RangeLabelFormatter(val state: FormState.SearchForm) : (FilterValue, Composer, Int) -> String {
    override fun invoke(it: FilterValue, composer: Composer, changed: Int): String {
        // Matching uses equality and the checks run in order, so an item that is both ends gets
        // "Desde". An empty items list makes first() or last() throw.
        return when (it){
            state.priceFrom.items.first() -> "Desde"
            state.priceTo.items.last() -> "Hasta"
            else -> "${it.label} \u20ac"
        }
    }

}
