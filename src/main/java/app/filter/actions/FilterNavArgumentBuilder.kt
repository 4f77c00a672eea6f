/*
 * Small adapters picked by index: one maps a filter value to its label, and one sets a navigation
 * argument's default to false, as the modal argument does in FilterNavHostBuilder. One turns any
 * error into an IllegalStateException, and any other index accepts a string and does nothing.
 */
package app.filter.actions

import androidx.navigation.NavArgumentBuilder
import app.account.compose.FilterValue

// Runs one of several small callbacks, chosen by [index].
class FilterNavArgumentBuilder(val index: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (index) {
            0 -> {
                val rowModel = input as FilterValue
                rowModel.label
            }
            1 -> {
                val builder = input as NavArgumentBuilder
                builder.defaultValue = false
                Unit
            }
            2 -> {
                input as Throwable
                throw IllegalStateException("Error when loading instant offer")
            }
            else -> {
                input as String
                Unit
            }
        }
    }
}
