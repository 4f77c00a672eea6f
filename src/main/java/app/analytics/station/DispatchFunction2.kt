/*
 * Follows the same pattern as DispatchFunction1: the constructor index picks one operation, invoke
 * casts the untyped argument to that branch's type and throws on a mismatch, and indices beyond 8
 * fall to the last branch.
 */
package app.analytics.station

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.account.compose.FilterValue
import app.form.model.SearchFilter
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as SerialDescriptorBuilder
import format.PowerFormatter
import state.ListState
import timber.log.Timber

/** Function whose behaviour is selected by [index]. */
class DispatchFunction2(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (index) {
            0 -> (p1 as FilterValue).value
            // Spans the full line width, so the grid item takes a whole row.
            1 -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
            // Replaces any existing fuel types with the single entry "2".
            2 -> (p1 as SearchFilter).copy(fuelTypes = listOf("2"))
            3 -> {
                val value = (p1 as FilterValue).value
                // Horsepower (cv) converted to kilowatts
                "$value cv (${PowerFormatter.format(value.toInt() * 0.73549875)} kW)"
            }
            4 -> p1
            // A null price stays null; otherwise only its minimum becomes 0.
            5 -> (p1 as SearchFilter).let { it.copy(price = it.price?.copy(min = 0)) }
            6 -> {
                p1 as ListState<*>
                null
            }
            7 -> {
                p1 as SerialDescriptorBuilder
                Unit
            }
            8 -> {
                // The cast allows null, so the message is still logged when no throwable is given.
                Timber.e(p1 as Throwable?, "Error updating unread alert count")
                Unit
            }
            else -> {
                p1 as ListState<*>
                false
            }
        }
    }
