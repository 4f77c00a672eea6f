/*
 * Marks the tapped fuel type as selected and every other entry as unselected, matching by value,
 * so all entries with an equal value end up selected. It writes the rebuilt list into both the
 * shared list and the filter view model's state, publishes a fuel_types event with the selected
 * value, and pops back to the filters route.
 */
package app.filter.ui2

import app.account.compose.FilterValue
import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController

class FuelTypeSelectionHandler(
    val activity: FilterActivity,
    val viewModel: NavController,
    val items: SnapshotStateList<FilterValue>,
) : (FilterValue) -> Unit {
    override fun invoke(item: FilterValue) {
        val requestCode = FilterActivity.requestCode
        val list = ArrayList<FilterValue>(items.size)
        for (entry in items) {
            list.add(entry.copy(selected = entry.value == item.value))
        }
        items.clear()
        items.addAll(list)
        val filterViewModel = activity.filterViewModel()
        // When no entry is selected, firstOrNull yields null, and that null becomes both the
        // state's value and the event value.
        val selectedItem = items.firstOrNull { it.selected }
        val stateFlow = filterViewModel.stateFlow
        var current: FilterState
        // Retry until the compare-and-set of the new state succeeds
        do {
            current = stateFlow.value
        } while (!stateFlow.compareAndSet(
                current,
                (current as FilterState).copy(fuelType = current.fuelType.copy(items = list, value = selectedItem))
            ))
        filterViewModel.updateIsDefault()
        filterViewModel.publishFilterEvent("fuel_types", selectedItem?.value)
        viewModel.popBackStack("filters", false)
    }
}
