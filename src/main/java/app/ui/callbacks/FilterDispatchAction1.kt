/*
 * Runs a one-argument callback chosen by kind, casting target and argument to the types that kind
 * expects. Several kinds change view model state through update: they set the station type, show
 * loaded ads, or map a process status to a UI step. Kind 2 returns a new search form with one body
 * type removed, and kind 5 returns a Success wrapping the target list. The other kinds return
 * Unit.
 */
package app.ui.callbacks

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange

import app.adlist.AdsListViewModel
import adlist.ui.AdsListState
import app.account.compose.SegmentedPickerModel
import app.account.compose.FilterValue
import app.account.compose.SegmentModel
import tagged.TaggedValue
import app.process.ProcessStatus
import app.process.ui.ProcessStep
import app.process.ui.ProcessViewModel

import coches.net.filter.FormState

import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity

import kotlinx.coroutines.flow.update

class FilterDispatchAction1(val target: Any, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                (target as (FormReportValues) -> Unit).invoke(p1 as FormReportValues)
                return Unit
            }
            1 -> {
                val item = p1 as SegmentModel
                val viewModel = (target as FilterActivity).viewModel
                viewModel.stateFlow.update { current ->
                    // Only the chosen station type is replaced. The default check is then redone
                    // and the choice is tracked.
                    current.copy(stationType = SegmentedPickerModel(item.text, item.id))
                }
                // updateIsDefault runs after the state update so it sees the new station type, and
                // the id is then published under station_types.
                viewModel.updateIsDefault()
                viewModel.publishFilterEvent("station_types", item.id)
                return Unit
            }
            2 -> {
                val state = p1 as FormState.SearchForm
                val group = state.bodyType
                // Here target holds the value being removed and p1 is the current form; the edited
                // form is returned, not stored.
                val removedId = (target as FilterValue).value
                // The value is removed from both the selection and the selected options, so the
                // two stay consistent. A null selection stays null.
                val selected = group.value?.filter { it.value != removedId }
                val options = state.bodyType.items.map {
                    if (it.value == removedId) it.copy(selected = false) else it
                }
                return state.copy(bodyType = group.copy(items = options, value = selected))
            }
            3 -> {
                val change = p1 as PointerInputChange
                (target as (PointerInputChange, Offset) -> Unit).invoke(change, change.positionChange())
                change.consume()
                return Unit
            }
            4 -> {
                val ads = p1 as List<*>
                (target as AdsListViewModel).state.update { AdsListState.Loaded(ads) }
                return Unit
            }
            5 -> {
                p1 as TaggedValue<*>
                // The incoming value is only type-checked; the result always wraps the target
                // list, with null as the second argument.
                return TaggedValue.Success<Any?>(target as List<*>, null)
            }
            6 -> {
                (target as FocusManager).clearFocus(false)
                return Unit
            }
            else -> {
                val status = p1 as ProcessStatus
                val viewModel = target as ProcessViewModel
                // Cancelled maps back to Idle, so a cancelled process shows the starting step
                // again.
                val step = when (status) {
                    is ProcessStatus.Idle -> ProcessStep.Idle
                    is ProcessStatus.Started -> ProcessStep.Started
                    is ProcessStatus.Completed -> ProcessStep.Completed
                    is ProcessStatus.Failed -> ProcessStep.Failed
                    is ProcessStatus.InProgress -> ProcessStep.InProgress
                    is ProcessStatus.Cancelled -> ProcessStep.Idle
                    else -> throw NoWhenBranchMatchedException()
                }
                viewModel.uiState.update { it.copy(step = step) }
                return Unit
            }
        }
    }
}
