/*
 * Runs one of five no-argument actions that use two captured values, chosen by caseIndex, and
 * casts both to the types that case expects. Two cases rewrite a captured list of filter values in
 * place and hand the result to a view model. One case hides a flag and clears the home filters,
 * and two pass a value to a captured callback. Every case returns Unit.
 */
package app.filter.ui2

import app.alerts.ui.FrequencyOption
import androidx.compose.runtime.MutableState
import app.account.compose.FilterValue
import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity
import home.presenters.HomeViewModel
import home.presenters.UiEvent

/** Shared body of several no-argument callbacks with two captured values; [caseIndex] selects which one runs. */
class DeferredActionLambda(@JvmField val caseIndex: Int, @JvmField val first: Any?, @JvmField val second: Any?) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val list0 = first as MutableList<FilterValue>
            // The option with an empty value becomes the only selected one.
            val list1 = list0.map { filterValue -> filterValue.copy(selected = filterValue.value.isEmpty()) }
            // Clearing and refilling keeps the same list object, so every holder of it sees the
            // new values; with values "" and "x", only "" ends up selected.
            list0.clear()
            list0.addAll(list1)
            (second as FilterActivity).viewModel.updateOptions(list1)
            Unit
        }
        1 -> {
            (first as Function1<String?, Unit>).invoke((second as MutableState<String>).value)
            Unit
        }
        2 -> {
            val list = first as MutableList<FilterValue>
            // Every option is deselected, so [A selected, B] becomes [A, B] with both unselected;
            // onListChanged then gets the refilled list and the new list, which hold equal items.
            val listChanged = list.map { filterValue -> filterValue.copy(selected = false) }
            list.clear()
            list.addAll(listChanged)
            (second as HomeViewModel).onListChanged(list, listChanged)
            Unit
        }
        3 -> {
            (second as MutableState<Boolean>).value = false
            val store = (first as HomeViewModel).store
            if (store.state.value.selection != null) {
                store.dispatch(UiEvent.ClearFilters)
            }
            Unit
        }
        else -> {
            (first as Function1<FrequencyOption?, Unit>).invoke(second as FrequencyOption)
            Unit
        }
    }
}
