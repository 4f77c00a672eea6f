/*
 * Shows the fuel option list of the search form with a plural result-count label. Item taps are
 * forwarded to an option handler, and both confirm and back return to the filters destination.
 * Only confirm first pushes the form state to the view model through updateForm.
 */
package coches.net.filter

import app.account.compose.BrandListScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.filter.actions.OptionActionHandler
import coches.net.R

internal class FuelSearchContent(private val activity: ComposeFilterActivity, private val state: FormState.SearchForm, private val callbacks: NavController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val placeholderList = activity.getString(R.string.placeholder_list_fuel)
        val items = state.fuel.items
        val totalResults = state.totalResults
        // A null total counts as 0, so the label uses the zero-quantity plural and shows the
        // number 0.
        val resultButtonText = activity.resources.getQuantityString(R.plurals.n_results, totalResults ?: 0, totalResults ?: 0)

        // Remembered against its inputs, so the same handler is reused across recompositions.
        val selectAction = remember(activity, state, callbacks) { OptionActionHandler(activity, state, callbacks, 0) }
        // Applying keeps the chosen fuel, if any, and goes back to the form.
        val applyAction = {
            activity.viewModel.updateForm(state)
            callbacks.popBackStack("filters", false)
        }
        val cancelAction = {}
        // Back keeps the filters destination on the stack and returns to it without calling
        // updateForm, unlike applyAction.
        val retryAction = { callbacks.popBackStack("filters", false) }

        BrandListScreen(
            title = null,
            subtitle = placeholderList,
            values = items,
            enabled = false,
            results = resultButtonText,
            onClickedItem = { selectAction.invoke(it) },
            onClickedClear = { cancelAction.invoke() },
            onClickedComfirm = { applyAction.invoke() },
            onClickedBack = { retryAction.invoke() },
        )
    }
}
