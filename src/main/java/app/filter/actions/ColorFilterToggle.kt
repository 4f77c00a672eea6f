/*
 * Flips the selected flag of the tapped color and refills the observable items list with the
 * result. It then stores the full list and its selected subset in the form's color field. Only a
 * tap that turns a color on is reported through onFilterChanged.
 */
package app.filter.actions

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.account.compose.FilterValue
import coches.net.filter.ComposeFilterActivity
import coches.net.filter.FormState.SearchForm

/**
 * Toggles a color filter item selection and updates the color field of the search form.
 */
class ColorFilterToggle(
    private val activity: ComposeFilterActivity,
    private val state: SearchForm,
    private val items: SnapshotStateList<FilterValue>,
) : Function1<FilterValue, Unit> {

    override fun invoke(item: FilterValue) {
        if (!item.selected) {
            activity.viewModel.onFilterChanged(FilterKind.COLORS, item.label)
        }
        // Matching is by value, so every entry sharing the tapped value is set to the opposite of
        // the tapped item's old flag.
        val updatedList = items.map { if (it.value == item.value) it.copy(selected = !item.selected) else it }
        items.clear()
        items.addAll(updatedList)
        val colorField = state.color
        // This runs after the refill, so it sees the new flags.
        val selected = items.filter { it.selected }
        val updatedState = state.copy(color = colorField.copy(items = updatedList, value = selected))
        activity.viewModel.updateForm(updatedState)
    }
}
