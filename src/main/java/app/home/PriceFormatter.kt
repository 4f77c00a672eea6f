/*
 * Renders a filter value as its text followed by a euro sign, so 5000 becomes "5000 €".
 */
package app.home

import androidx.compose.runtime.Composer
import app.account.compose.FilterValue

object PriceFormatter : (FilterValue, Composer, Int) -> String {
    override fun invoke(value: FilterValue, composer: Composer, changed: Int): String {
        return "${value.value} €"
    }
}
