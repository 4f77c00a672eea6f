/*
 * Dispatches one of three small UI callbacks chosen by kind, with first and second holding the
 * captured values each branch needs: a legal-link click router, a height tracker that remembers
 * the tallest measured layout, and a writer that puts address search results into view model state
 * atomically.
 */
package app.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.addresssearch.AddressSearch
import app.addresssearch.AddressSearchScreenState
import app.offers.AddressSearchState
import app.offers.AddressSearchViewModel

class LambdaDispatcher(val kind: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val onPrivacy = this.second
                val onConditions = this.first
                // Only the exact strings CONDITIONS and PRIVACY do anything; any other value is
                // ignored. first handles conditions and second handles privacy.
                when (p1 as String) {
                    "CONDITIONS" -> (onConditions as () -> Unit).invoke()
                    "PRIVACY" -> (onPrivacy as () -> Unit).invoke()
                }
                return Unit
            }
            1 -> {
                val coordinates = p1 as LayoutCoordinates
                val state = second as MutableState<Dp>
                val stateValue = state.value
                val currentHeight = stateValue.value
                val height = coordinates.size.height
                val measuredHeight = with(first as Density) { height.toDp() }.value
                // The state only grows: at density 2 a layout 120 px tall gives 60 dp, so a stored
                // 40 dp becomes 60 dp, while a later 80 px (40 dp) leaves it at 60 dp.
                state.value = Dp(maxOf(currentHeight, measuredHeight))
                return Unit
            }
            else -> {
                val query = this.second as String
                val vm = this.first as AddressSearchViewModel
                while (true) {
                    val before = vm.state.value
                    val state = before as AddressSearchState
                    val after = AddressSearchScreenState.Results(query, p1 as List<AddressSearch>)
                    // Retries compareAndSet until it wins, keeping the rest of the state and
                    // replacing only screenState with the results for this query.
                    if (vm.state.compareAndSet(before, state.copy(screenState = after))) {
                        return Unit
                    }
                }
            }
        }
    }
}
