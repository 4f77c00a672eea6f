package app.ui.callbacks

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange

import app.adlist.AdsListViewModel
import adlist.ui.AdsListState
import app.filter.ui3.PickerFieldMultiSelection
import app.account.compose.FilterValue
import app.account.compose.SegmentModel
import app.list.ListResult
import app.process.ProcessStatus
import app.process.ui.ProcessStep
import app.process.ui.ProcessViewModel

import coches.net.filter.FilterViewModel

import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity

import kotlinx.coroutines.flow.update

/**
 * Kinds 2 and 5 return new state values; every other kind returns Unit.
 */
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
                viewModel.state.update { current ->
                    val field = current.stationTypes
                    // The field keeps its id and items; only its selection is replaced. Filters
                    // are then reapplied and the choice is tracked.
                    current.copy(stationTypes = PickerFieldMultiSelection(field.id, field.items, item))
                }
                viewModel.applyFilters()
                viewModel.trackFilter("station_types", item.key)
                return Unit
            }
            2 -> {
                val state = p1 as FilterViewModel.State
                val group = state.valueGroup
                val removedId = (target as FilterValue).id
                // The id is removed from both selected and the checked options, so the two stay
                // consistent. A null selected stays null.
                val selected = group.selected?.filter { it.id != removedId }
                val options = state.valueGroup.options.map {
                    if (it.id == removedId) it.copy(isChecked = false) else it
                }
                return state.copy(valueGroup = group.copy(options = options, selected = selected))
            }
            3 -> {
                val change = p1 as PointerInputChange
                (target as (PointerInputChange, Offset) -> Unit).invoke(change, change.positionChange())
                // The change is consumed after the handler runs, so other pointer handlers treat
                // it as handled.
                change.consume()
                return Unit
            }
            4 -> {
                val ads = p1 as List<*>
                (target as AdsListViewModel).state.update { AdsListState.Loaded(ads) }
                return Unit
            }
            5 -> {
                p1 as ListResult
                // The incoming result is discarded and replaced with a success holding the target
                // list.
                return ListResult.Success(target as List<*>, null)
            }
            6 -> {
                (target as FocusManager).clearFocus(false)
                return Unit
            }
            else -> {
                val status = p1 as ProcessStatus
                val viewModel = target as ProcessViewModel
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
