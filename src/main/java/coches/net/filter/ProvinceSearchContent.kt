package coches.net.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.compose.BrandFilter
import app.account.compose.FilterValue
import app.common.NavControllerAction
import app.filter.actions.ApplyFilterGroupAction
import app.filter.actions.ApplyFilterGroupAndCloseAction
import app.offers.OfferAction
import coches.net.R
import app.util.NumberFormatter

internal class ProvinceSearchContent(private val state: FormState.SearchForm, private val activity: ComposeFilterActivity, private val callbacks: NavController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Edits go to this local copy. It is rebuilt from the saved items only when the saved
        // selection changes.
        val items = remember(state.provinces.selection) {
            mutableStateListOf<FilterValue>().apply { addAll(state.provinces.items) }
        }
        // Resets to the saved total whenever that total changes, with null shown as 0.
        val resultCount = remember(state.totalResults) { mutableStateOf(state.totalResults ?: 0) }
        // The key is a new list each composition, but keys compare by equality, so the count
        // restarts only when the selected subset changes. Restarting cancels any count still
        // running.
        LaunchedEffect(items.filter { it.selected }) {
            activity.selectedCount(state, items, resultCount)
        }

        val placeholderSearch = activity.getString(R.string.placeholder_search_provinces)
        val placeholderList = activity.getString(R.string.placeholder_list_provinces)

        // The button is disabled while the count is 0, and the plural form follows the same count.
        BrandFilter.BrandListScreen(
            searchPlaceholder = placeholderSearch,
            listPlaceholder = placeholderList,
            items = items,
            shadow = true,
            resultButtonText = activity.resources.getQuantityString(
                R.plurals.n_results,
                resultCount.value,
                NumberFormatter.format(resultCount.value)
            ),
            enabled = resultCount.value > 0,
            selectAction = remember(activity, items) { OfferAction(1, activity, items) },
            applyAction = remember(items, activity, state) {
                ApplyFilterGroupAction(activity, state, items)
            },
            cancelAction = remember(activity, state, items, callbacks) {
                ApplyFilterGroupAndCloseAction(activity, state, items, callbacks)
            },
            retryAction = remember(callbacks) { NavControllerAction(callbacks, 1) }
        )
    }
}
