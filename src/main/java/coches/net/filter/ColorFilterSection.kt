/*
 * Shows the colour choice list for a search form, with a live result count for the pending choice.
 * The local snapshot list copied from the form's colour items is shared by reference with the
 * toggle and both apply actions. The count is kept in a remembered state that a ResultCountUpdater
 * fills in whenever the selected entries change. The count then feeds the pluralised title, and
 * back pops the navigation stack.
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
import app.filter.actions.ApplyFilterKindAction
import app.filter.actions.ApplyFilterKindAndCloseAction
import app.filter.actions.ColorFilterToggle
import app.util.NumberFormatter

class ColorFilterSection(
    private val activity: ComposeFilterActivity,
    private val state: SearchForm,
    private val holder: NavController
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // The editable list is rebuilt whenever the form's selection changes.
        var list = remember(state.color.value) { state.color.items.toMutableStateList() }
        // The form's own count seeds the display, and null is treated as 0, until the updater
        // writes a fresh value.
        val totalResults = remember(state.totalResults) { mutableStateOf(state.totalResults ?: 0) }
        val selected = list.filter { it.selected }
        // A new updater is built on every pass, but only the selected entries act as the key. A
        // count therefore starts, cancelling any running one, only when the selection differs.
        LaunchedEffect(selected, ResultCountUpdater(activity, state, list, totalResults))
        val placeholder = activity.getString(R.string.placeholder_list_colors)
        val hasResults = totalResults.value > 0
        val screenTitle = activity.resources.getQuantityString(
            R.plurals.n_results,
            totalResults.value,
            NumberFormatter.format(totalResults.value)
        )
        // The toggle and both apply actions get the same list instance that the screen shows.
        val onToggle = ColorFilterToggle(activity, state, list)
        val filterAction = ApplyFilterKindAction(activity, state, list)
        val closeAction = ApplyFilterKindAndCloseAction(activity, state, list, holder)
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
