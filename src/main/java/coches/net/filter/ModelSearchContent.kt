/*
 * Renders the model list for one vehicle slot, using the index navigation argument to pick which
 * vehicle entry supplies the items. The result button reads the form's current total. Selection
 * and confirmation are delegated to handlers built from the slot, activity, form state and
 * NavController, while back returns to the filters destination.
 */
package coches.net.filter

import app.account.compose.BrandListScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.filter.actions.ApplyAdSortFilterAction
import app.filter.actions.ModelSelectHandler
import coches.net.R
import app.util.NumberFormatter

internal class ModelSearchContent(private val activity: ComposeFilterActivity, private val state: FormState.SearchForm, private val callbacks: NavController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Defaults to slot 0 when no index is passed; the value must be valid for vehiclesField
        // below.
        val index = backStackEntry.arguments?.getInt("index") ?: 0

        val placeholderSearch = activity.getString(R.string.placeholder_search_model)
        val placeholderList = activity.getString(R.string.placeholder_list_model)
        val items = state.vehicles.vehiclesField[index].model.items
        val totalResults = state.totalResults
        // Null or non-positive totals show the empty label; a total of 57 becomes button_search
        // filled with NumberFormatter's text for 57.
        val resultButtonText = totalResults.let {
            if (it != null && it > 0) {
                activity.getString(
                    R.string.button_search,
                    NumberFormatter.format(it)
                )
            } else {
                activity.getString(R.string.button_search_empty)
            }
        }

        // Remembered with the slot among its keys, so a different index yields a handler for that
        // slot.
        val selectAction = remember(activity, state, index, callbacks) { ModelSelectHandler(index, activity, state, callbacks) }
        // Rebuilt only when one of its keys changes, so the confirm lambda below always calls the
        // handler for the current slot.
        val applyAction = remember(state, index, activity, callbacks) { ApplyAdSortFilterAction(index, activity, state, callbacks) }
        val cancelAction = {}
        val retryAction = { callbacks.popBackStack("filters", false) }

        BrandListScreen(
            title = placeholderSearch,
            subtitle = placeholderList,
            values = items,
            enabled = false,
            results = resultButtonText,
            onClickedItem = selectAction,
            onClickedClear = { cancelAction.invoke() },
            onClickedComfirm = { applyAction.invoke() },
            onClickedBack = { retryAction.invoke() },
        )
    }
}
