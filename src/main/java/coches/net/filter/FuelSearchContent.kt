package coches.net.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.compose.BrandFilter
import app.filter.actions.OptionActionHandler
import app.filter.actions.FuelDismissAction
import motor.theme.ThemeAction
import app.di2.DiAction
import coches.net.R

internal class FuelSearchContent(private val activity: ComposeFilterActivity, private val state: FormState.SearchForm, private val callbacks: NavController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val placeholderList = activity.getString(R.string.placeholder_list_fuel)
        val items = state.fuel.items
        val totalResults = state.totalResults
        // A null total is treated as 0. Unlike the brand and model screens, a zero count still
        // uses the plural label, and the number is passed unformatted.
        val resultButtonText = activity.resources.getQuantityString(R.plurals.n_results, totalResults ?: 0, totalResults ?: 0)

        // Rebuilt only when one of the keys changes, so recomposition keeps the same handler
        // instance.
        val selectAction = remember(activity, state, callbacks) { OptionActionHandler(activity, state, callbacks, 0) }
        val applyAction = remember(activity, state, callbacks) { FuelDismissAction(activity, state, callbacks, 0) }
        val cancelAction = remember { ThemeAction(1) }
        val retryAction = remember(callbacks) { DiAction(callbacks, 3) }

        BrandFilter.BrandListScreen(
            searchPlaceholder = null,
            listPlaceholder = placeholderList,
            items = items,
            shadow = false,
            resultButtonText = resultButtonText,
            applyAction = applyAction,
            cancelAction = cancelAction,
            retryAction = retryAction,
            selectAction = selectAction,
        )
    }
}
