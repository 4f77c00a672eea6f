/*
 * Bundles several one-argument callbacks into one class, with kind choosing how the argument and
 * receiver are cast and used. Two branches rewrite view model state: kind 2 swaps in a new filter
 * selection with compare-and-set before applying filters, and kind 3 replaces detail state after a
 * successful action. The rest forward to a presenter, a list view model, a photo list view or a
 * snapshot state, and every branch returns Unit.
 */
package app.ui.button

import autocomplete.AutoCompleteContract.AutoCompleteFragment
import autocomplete.AutoCompletePresenter
import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity
import detail.ActionInfo
import detail.DetailEffect
import detail.DetailUiState
import detail.DetailViewModel
import detail.LoadStatus
import filters.RadioOption
import filterui.FilterUiState
import listing.ListingAction
import listing.ListingViewModel
import navigation.NavEvent
import photos.PhotoListView
import reportui.ListConsumer
import results.ActionEvent
import results.ActionResult
import runtime.SnapshotState
import text.ImageButtonSlot
import util.OptionalValue

class MultiActionLambda(val receiver: Any, val kind: Int) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any = when (kind) {
        0 -> {
            val it = p0 as ImageButtonSlot
            (receiver as SnapshotState).value = it.hasOverflow()
            Unit
        }
        1 -> {
            val nav = p0 as NavEvent
            val presenter = receiver as AutoCompletePresenter
            when (nav) {
                is NavEvent.Expand -> {
                    // The view may be absent, so expand and collapse are skipped instead of
                    // failing when there is none.
                    val ui = OptionalValue.ofNullable(presenter.view)
                    if (ui.isPresent()) {
                        (ui.get() as AutoCompleteFragment).expand()
                    }
                }
                is NavEvent.Collapse -> {
                    val ui = OptionalValue.ofNullable(presenter.view)
                    if (ui.isPresent()) {
                        (ui.get() as AutoCompleteFragment).collapse()
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        2 -> {
            val section = p0 as RadioOption
            val viewModel = (receiver as FilterActivity).viewModel
            // Retry until the new state is swapped in atomically.
            do {
                val stateFlow = viewModel.uiState
                val current = stateFlow.value
                val state = current as FilterUiState
                val updated = state.copy(selection = state.selection.copy(radio = section))
            } while (!stateFlow.compareAndSet(current, updated))
            // Filters are applied and tracked only after the swap succeeds, with the selected
            // option's value as the tracked radio entry.
            viewModel.applyFilters()
            viewModel.trackFilter("radio", section.value)
            Unit
        }
        3 -> {
            val listState = p0 as ActionResult
            when (listState) {
                // Idle and Cancelled results change nothing, and any other non-Success subtype
                // throws.
                ActionResult.Idle, ActionResult.Cancelled -> Unit
                is ActionResult.Success -> {
                    val category = listState.id
                    val count = listState.position
                    val vm = receiver as DetailViewModel
                    vm.onActionCompleted(category, count)
                    val value = vm.uiState.value as DetailUiState
                    val info = ActionInfo(4, listState.message, listState.id)
                    // Unlike kind 2, the current state is read once and replaced with setState,
                    // marking it Ready and carrying the action info as an effect.
                    vm.setState(value.copy(status = LoadStatus.Ready, effect = DetailEffect.ShowAction(info)))
                }
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        4 -> {
            // The event is only cast, not read, and each event turns loading off.
            p0 as ActionEvent
            (receiver as ListingViewModel).actions.dispatch(ListingAction.SetLoading(false))
            Unit
        }
        else -> {
            val items = p0 as List<*>
            (receiver as PhotoListView).update(ListConsumer(items, 5))
            Unit
        }
    }
}
