/*
 * Shows the body-type choice list for a search form and keeps a running result count for the
 * pending choice. A local snapshot list copied from the form's body-type items goes by reference
 * to the toggle handler and both apply actions. Whenever the selected subset changes, an effect
 * asks the activity's view model to count a form copy carrying that selection, and the count
 * drives the pluralised results title. Back only pops the navigation stack.
 */
package coches.net.filter

import app.account.compose.BrandListScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import coches.net.R
import coches.net.filter.FormState.SearchForm
import app.filter.actions.ApplyFilterAndCloseAction
import app.filter.actions.ApplyFilterItemsAction
import app.filter.actions.BodyTypeToggleHandler
import app.util.NumberFormatter

class BodyTypeFilterSection(
    private val activity: ComposeFilterActivity,
    private val state: SearchForm,
    private val holder: NavController
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // The editable list is rebuilt whenever the form's selection changes.
        var list = remember(state.bodyType.value) { state.bodyType.items.toMutableStateList() }
        // Reseeded from the form only when its stored count changes; a null count shows as 0.
        val totalResults = remember(state.totalResults) { mutableStateOf(state.totalResults ?: 0) }
        // This is a fresh list on each pass, but effect keys compare by equality, so the count
        // restarts only when the selected entries differ.
        val selected = list.filter { it.selected }
        LaunchedEffect(selected) {
            // The form copy keeps every item and sets value to the checked subset; a null count is
            // stored as 0.
            totalResults.value = activity.viewModel.preliminarSearch(state.copy(bodyType = state.bodyType.copy(items = list, value = selected))) ?: 0
        }
        val placeholder = activity.getString(R.string.placeholder_list_bodytype)
        val hasResults = totalResults.value > 0
        val screenTitle = activity.resources.getQuantityString(
            R.plurals.n_results,
            totalResults.value,
            NumberFormatter.format(totalResults.value)
        )
        // The handler receives the same list instance that the screen displays.
        val onToggle = BodyTypeToggleHandler(
            activity = activity,
            state = state,
            items = list
        )
        val filterAction = ApplyFilterItemsAction(activity, state, list)
        val closeAction = ApplyFilterAndCloseAction(activity, state, list, holder)
        BrandListScreen(
            title = null,
            subtitle = placeholder,
            values = list,
            enabled = true,
            results = screenTitle,
            onClickedItem = onToggle,
            onClickedClear = { filterAction.invoke() },
            onClickedComfirm = { closeAction.invoke() },
            onClickedBack = { holder.popBackStack() }
        )
    }
}
