/*
 * Renders the brand picker for one vehicle slot of the search form, reading the slot index and a
 * modal flag from the navigation arguments. When modal is set, a dialog asking to pick a brand
 * first is drawn over the list until showDialog turns false. The list, its result button label and
 * four callbacks are passed to BrandListScreen. Selection and confirmation go through handlers
 * built from the activity, form state and NavController, while back pops to the filters
 * destination.
 */
package coches.net.filter

import app.account.compose.BrandListScreen
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.filter.actions.BrandSelectHandler
import app.filter.actions.ConstantResultAction
import app.filter.actions.ApplySortFilterAction
import app.filter.actions.ResetFlagOrSizeAction
import coches.net.R
import app.util.NumberFormatter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import motor.theme.AppTheme

internal class BrandSearchContent(private val activity: ComposeFilterActivity, private val state: FormState.SearchForm, private val callbacks: NavController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Missing arguments fall back to a non-modal screen for slot 0.
        val modal = backStackEntry.arguments?.getBoolean("modal") ?: false
        val index = backStackEntry.arguments?.getInt("index") ?: 0

        // Remembered, so once the dialog is closed it stays closed across recompositions of this
        // entry; it starts true so that a modal entry opens with the dialog showing.
        val showDialog = remember { mutableStateOf(true) }
        Box(Modifier.fillMaxSize()) {
            if (modal && showDialog.value) {
                // The dismiss action and the accept content both receive showDialog; when it
                // becomes false, the condition above stops composing the dialog.
                val dismiss = remember { ResetFlagOrSizeAction(showDialog, 0) }
                Dialog(onDismissRequest = { dismiss.invoke() }) {
                    Column(Modifier.background(AppTheme.colors.background).padding(16.dp)) {
                        Text(stringResource(R.string.filter_select_brand_first))
                        DialogAcceptContent(showDialog)(this)
                    }
                }
            }

            val placeholderSearch = activity.getString(R.string.placeholder_search_brand)
            val placeholderList = activity.getString(R.string.placeholder_list_brand)
            // index must fall inside vehiclesField, otherwise this lookup throws.
            val items = state.vehicles.vehiclesField[index].brand.items
            val totalResults = state.totalResults
            // A null or zero count picks the empty label; a count such as 1234 is formatted by
            // NumberFormatter and inserted into button_search.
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

            // Keyed on its inputs, so the handler is rebuilt only when the activity, form, slot or
            // controller changes, not on every recomposition.
            val selectAction = remember(activity, state, index, callbacks) { BrandSelectHandler(index, activity, state, callbacks) }
            val applyAction = remember(state, index, activity, callbacks) { ApplySortFilterAction(index, activity, state, callbacks) }
            val cancelAction = remember { ConstantResultAction(0) }
            // Pops back to the filters destination without removing it, so the form screen becomes
            // the current one again.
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
}
