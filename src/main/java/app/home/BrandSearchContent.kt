/*
 * Shows the brand filter, optionally over a brand list dialog, and sends the picked brand to the
 * view model before calling k on the navigator.
 */
package app.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.compose.BrandFilter
import coches.net.R
import com.fenlelia.motor.uikit.R as UiKitResources
import home.presenters.HomeViewModel
import home.presenters.ScreenState
import utils.formatNumber

@Composable
internal fun BrandSearchContent(
    state: ScreenState,
    actions: HomeViewModel,
    navigator: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // Missing arguments and a missing modal key both count as false, so no dialog is shown.
    val isModal = backStackEntry.arguments?.getBoolean("modal") ?: false
    val visible = remember { mutableStateOf(true) }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        if (isModal && visible.value) {
            // Dismissing sets the remembered flag to false, so the dialog stays hidden for as long
            // as this composable keeps that state; BrandListScreenDialog gets the same flag.
            Dialog(onDismissRequest = { visible.value = false }) {
                BrandListScreenDialog(visible)
            }
        }
        // Any state other than LoadedState throws here.
        val filters = state as ScreenState.LoadedState
        val buttonText: String
        val resultCount = filters.content.search.resultCount
        // A count of 1200 shows the search label with formatNumber(1200); a null or zero count
        // falls back to the empty-search label.
        if (resultCount != null && resultCount > 0) {
            buttonText = stringResource(R.string.button_search, formatNumber(resultCount))
        } else {
            buttonText = stringResource(R.string.button_search_empty)
        }
        BrandFilter(
            name = stringResource(R.string.placeholder_search_brand),
            countTitleEmpty = stringResource(R.string.placeholder_list_brand),
            valuesList = filters.content.search.brands.values,
            isEmpty = false,
            searchTitle = buttonText,
            searchIcon = UiKitResources.drawable.uikit_ic_close,
            onSearch = {
                actions.onSearchBrand(it)
                navigator.k()
            },
            onBack = { navigator.k() },
            onClearFilters = {},
            onResetFilters = { navigator.k() },
        )
    }
}
