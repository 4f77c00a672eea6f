/*
 * Toggles one body-type entry and pushes the result into the search form. The snapshot list is
 * cleared and refilled so that its observers see the change. The form's bodyType field then gets
 * both the full updated list and the selected subset.
 */
package app.filter.actions

import androidx.compose.runtime.snapshots.SnapshotStateList
import coches.net.filter.ComposeFilterActivity
import coches.net.filter.FormState
import app.account.compose.FilterValue

class BodyTypeToggleHandler(
    val activity: ComposeFilterActivity,
    val state: FormState.SearchForm,
    val items: SnapshotStateList<FilterValue>
) : (FilterValue) -> Unit {

    override fun invoke(item: FilterValue) {
        // Only selecting an entry is reported to onFilterChanged, with the entry's label;
        // deselecting reports nothing.
        if (!item.selected) {
            activity.viewModel.onFilterChanged(FilterKind.BODY_TYPES, item.label)
        }

        // Every entry whose value equals item.value gets the inverse of the passed item's selected
        // flag, not the inverse of its own flag.
        val updateList = items.map {
            if (it.value == item.value)
                it.copy(selected = !item.selected)
            else
                it
        }

        items.clear()
        items.addAll(updateList)

        val viewModel = activity.viewModel
        val bodyTypes = state.bodyType
        val selectedItems = items.filter { it.selected }

        viewModel.updateForm(
            state.copy(
                bodyType = bodyTypes.copy(items = updateList, value = selectedItems),
            )
        )
    }
}
