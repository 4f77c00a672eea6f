/*
 * Small adapters picked by index: one formats a filter value with a euro suffix, and one replaces
 * any tagged value with a not-logged-in error state. Others clear a search filter's location,
 * default a navigation argument to 0, or return a filter value's raw value. Any other index
 * ignores a string.
 */
package app.filter.actions

import androidx.navigation.NavArgumentBuilder
import app.account.compose.FilterValue
import tagged.TaggedValue
import app.form.model.SearchFilter

// Runs one of several small callbacks, chosen by [index].
class FilterRowMapper(val index: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (index) {
            0 -> {
                // For a value of 1500 the text is 1500 €, with a space before the sign.
                val item = input as FilterValue
                "${item.value} €"
            }
            1 -> {
                input as TaggedValue<*>
                TaggedValue.ErrorState<Any>("user not logged", 2)
            }
            2 -> {
                val filter = input as SearchFilter
                filter.copy(location = null)
            }
            3 -> {
                val builder = input as NavArgumentBuilder
                builder.defaultValue = 0
                Unit
            }
            4 -> {
                val item = input as FilterValue
                item.value
            }
            else -> {
                input as String
                Unit
            }
        }
    }
}
