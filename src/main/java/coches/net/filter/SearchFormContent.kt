package coches.net.filter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.composable.ActionDispatcher
import coches.net.R
import coches.net.filter.FilterUiState.SearchForm
import app.filter.actions.FilterCallbacks
import app.filter.actions.FilterValueHandler
import app.filter.actions.ScreenActionHandler
import filtercomponents.Chip
import app.ui.button.SwitchedActionFunction
import filterform.FilterContent
import filterhandlers.FilterClickHandler
import formactions.FilterFormAction
import formatting.CountFormatter
import leads.PlateDetails

class SearchFormContent(
    private val activity: ComposeFilterActivity,
    private val state: SearchForm,
    private val holder: NavController
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val appResources = LocalContext.current.resources
        // Children stack in order, so the chip, placed later at the bottom edge, draws over the
        // full-size form.
        Box {
            val priceHandler = FilterCallbacks(activity, 0)
            val kindHandler = FilterValueHandler(activity, 0)
            val actionFn = SwitchedActionFunction(activity, 3)
            val screenAction = ScreenActionHandler(activity, 0)
            val clickAction = FilterClickHandler(activity, 1)
            val clearFormAction = FilterFormAction(activity, 1)

            FilterContent(
                state = state,
                onPriceRange = priceHandler,
                onKindSelected = kindHandler,
                onActionSwitched = actionFn,
                onScreenAction = screenAction,
                onClick = clickAction,
                onClear = clearFormAction,
                filterHolder = holder,
                modifier = Modifier.fillMaxSize().align(Alignment.TopCenter)
            )
            // A null count hides the chip, just as zero does.
            val visible = state.totalResults?.let { it > 0 } ?: false
            // Rebuilt on every recomposition from the current context, so the chip reflects the
            // form's present filters.
            val hasChips = state.buildFilterChips(LocalContext.current).isNotEmpty()
            // When the count is null, quantity 0 selects the plural form and the format argument
            // is null. The chip is hidden in that case.
            val resultText = appResources.getQuantityString(
                R.plurals.n_results,
                state.totalResults ?: 0,
                state.totalResults?.let { CountFormatter.formatCount(it) }
            )
            val clearAction = ActionDispatcher(activity, 3)
            val closeAction = PlateDetails(activity, 2)
            Chip(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                text = resultText,
                visible = visible,
                hasChips = hasChips,
                onClear = clearAction,
                onClose = closeAction
            )
        }
    }
}
