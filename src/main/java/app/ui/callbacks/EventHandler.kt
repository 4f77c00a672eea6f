/*
 * A function object that picks one of five reactions by its fixed kind: clearing focus, resetting
 * a stock view to idle, replacing model detail items, starting a recommendations search, or
 * posting a micro card click. Each branch casts owner and argument to its own types, so a
 * mismatched kind fails with ClassCastException, and every branch returns Unit.
 */
package app.ui.callbacks

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import coches.net.stock.views.StockView
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listing.ListingEvent
import microcard.MicroCardModel
import home.presenters.ModelDetailDelegate
import modeldetail.ModelDetailEvent
import modeldetail.ModelDetailItems
import recommendationsui.RecommendationsFragment
import stock.StockUiState

class EventHandler(
    val owner: Any,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                p0 as KeyboardActionScope
                (owner as FocusManager).clearFocus(false)
            }
            1 -> {
                // The listing event is ignored; any event, null included, resets the state to
                // Idle.
                p0 as ListingEvent?
                (owner as StockView).state.update { StockUiState.Idle }
            }
            2 -> {
                val list = p0 as List<Any?>?
                (owner as ModelDetailItems).update { list }
            }
            3 -> {
                val query = p0 as String
                val viewModel = (owner as RecommendationsFragment).viewModel
                val search = viewModel.search
                val scope = search.scope
                // Searches only while the search scope is active
                if (scope != null) {
                    // The search runs on the search's own dispatcher within that scope.
                    scope.launch(search.dispatcher) { search.performSearch(query) }
                }
            }
            else -> {
                // Kinds above 3 land here and post the clicked card to the tracker.
                val microCardModel = p0 as MicroCardModel
                val viewModel = owner as ModelDetailDelegate
                viewModel.tracker.post(ModelDetailEvent.MicroCardClicked(microCardModel))
            }
        }
        return Unit
    }
}
