/*
 * Lets the user toggle provinces in a local copy of the form's province list and shows a live
 * result count for that selection. Each toggle replaces an element of the snapshot list. This
 * changes the selected subset and relaunches the counting coroutine, which writes into
 * resultCount. Clear and confirm hand the edited list to group actions, and confirm also receives
 * the NavController.
 */
package coches.net.filter

import app.account.compose.BrandListScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.compose.FilterValue
import app.filter.actions.ApplyFilterGroupAction
import app.filter.actions.ApplyFilterGroupAndCloseAction
import coches.net.R
import app.util.NumberFormatter

internal class ProvinceSearchContent(private val state: FormState.SearchForm, private val activity: ComposeFilterActivity, private val callbacks: NavController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Rebuilt from the form whenever the chosen province value changes, discarding toggles
        // that have not been applied.
        val items = remember(state.provinces.value) {
            mutableStateListOf<FilterValue>().apply { addAll(state.provinces.items) }
        }
        // Reset to the form total, or 0 when it is null, whenever that total changes;
        // selectedCount then overwrites it with the count for the current selection.
        val resultCount = remember(state.totalResults) { mutableStateOf(state.totalResults ?: 0) }
        // Keyed on the selected subset, so each toggle cancels any running count and starts a new
        // one for the new selection.
        LaunchedEffect(items.filter { it.selected }) {
            activity.selectedCount(state, items, resultCount)
        }

        val placeholderSearch = activity.getString(R.string.placeholder_search_provinces)
        val placeholderList = activity.getString(R.string.placeholder_list_provinces)

        BrandListScreen(
            title = placeholderSearch,
            subtitle = placeholderList,
            values = items,
            enabled = true,
            results = activity.resources.getQuantityString(
                R.plurals.n_results,
                resultCount.value,
                NumberFormatter.format(resultCount.value)
            ),
            onClickedItem = { item ->
                val index = items.indexOfFirst { it.value == item.value }
                if (index >= 0) items[index] = item.copy(selected = !item.selected)
            },
            onClickedClear = remember(items, activity, state) {
                ApplyFilterGroupAction(activity, state, items)
            }.let { { it.invoke() } },
            onClickedComfirm = remember(activity, state, items, callbacks) {
                ApplyFilterGroupAndCloseAction(activity, state, items, callbacks)
            }.let { { it.invoke() } },
            onClickedBack = { callbacks.popBackStack() }
        )
    }
}
