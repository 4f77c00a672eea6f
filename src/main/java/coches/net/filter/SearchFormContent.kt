/*
 * Lays out the full search form with a results chip pinned over its bottom edge. Every form
 * callback is forwarded to the activity's view model. This screen only reads the SearchForm passed
 * in and builds replacement copies from it. The chip shows the pluralised count and appears only
 * when that count is positive. It offers two actions: resetting the filters in the view model's
 * state flow, and applying filters with a title made from the chip texts. Dismissing finishes the
 * activity.
 */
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
import coches.net.R
import coches.net.filter.FormState.SearchForm
import filtercomponents.Chip
import app.filter.compose.PowerHpFilterState
import app.filter.compose.SellerFilterState
import kotlinx.coroutines.flow.update
import app.filter.ui3.FilterContent
import app.filter.ui3.VehiclesField
import app.util.NumberFormatter

class SearchFormContent(
    private val activity: ComposeFilterActivity,
    private val state: SearchForm,
    private val holder: NavController
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Resources from the composition's context supply the plural string.
        val appResources = LocalContext.current.resources
        Box {
            val viewModel = activity.viewModel
            // Adding a brand block rebuilds the vehicles field from the view model's items for the
            // current blocks. Removing keeps every block except the given index, so removing index
            // 1 of three leaves blocks 0 and 2.
            FilterContent(
                state = state,
                onStateUpdated = { viewModel.updateForm(it) },
                onFilterApplied = { kind, value -> viewModel.onFilterChanged(kind, value) },
                onFilterTagDeleted = { chip -> viewModel.onTagDeleted(chip) },
                onAddBlockBrand = {
                    viewModel.updateForm(state.copy(vehicles = VehiclesField(viewModel.buildFilterItems(state.vehicles.vehiclesField))))
                },
                onRemoveBlockBrand = { index ->
                    viewModel.updateForm(state.copy(vehicles = VehiclesField(state.vehicles.vehiclesField.filterIndexed { i, _ -> i != index })))
                },
                onDismiss = { activity.finish() },
                navController = holder,
                modifier = Modifier.fillMaxSize().align(Alignment.TopCenter)
            )
            // A null or zero count hides the chip.
            val visible = state.totalResults?.let { it > 0 } ?: false
            // Built once per pass and reused both for the chip's has-filters flag and for the
            // title passed on close.
            val chips = state.buildFilterChips(LocalContext.current)
            val hasChips = chips.isNotEmpty()
            // With no count yet, quantity 0 selects the plural form.
            val resultText = appResources.getQuantityString(
                R.plurals.n_results,
                state.totalResults ?: 0,
                state.totalResults?.let { NumberFormatter.format(it) }
            )
            // Box stacks children in order, so the chip, drawn last, sits above the filter content
            // at the bottom.
            Chip(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                text = resultText,
                visible = visible,
                hasChips = hasChips,
                onClear = {
                    // Every filter is emptied, with one empty brand block left; the count and
                    // the section stay. Any state other than SearchForm is left untouched.
                    (viewModel.stateFlow.value as? SearchForm)?.let { form ->
                        viewModel.stateFlow.update {
                            // The copy starts from the form held in the flow when clear is tapped,
                            // not from the state this screen was composed with.
                            form.copy(
                                vehicles = form.vehicles.copy(viewModel.buildFilterItems(emptyList())),
                                vehicleState = form.vehicleState.copy(value = null),
                                paymentType = form.paymentType.copy(value = null),
                                seller = SellerFilterState(null, false),
                                priceFrom = form.priceFrom.copy(value = null),
                                priceTo = form.priceTo.copy(value = null),
                                provinces = form.provinces.copy(value = null),
                                fuel = form.fuel.copy(value = null),
                                powerHP = PowerHpFilterState(form.powerHP.from.copy(value = null), form.powerHP.to.copy(value = null)),
                                bodyType = form.bodyType.copy(value = null),
                                color = form.color.copy(value = null),
                                warranty = false,
                                certified = false,
                                hasPhoto = false,
                                yearFrom = form.yearFrom.copy(value = null),
                                yearTo = form.yearTo.copy(value = null),
                                kmFrom = form.kmFrom.copy(value = null),
                                kmTo = form.kmTo.copy(value = null),
                                ccFrom = form.ccFrom.copy(value = null),
                                ccTo = form.ccTo.copy(value = null),
                            )
                        }
                    }
                },
                // The saved search is titled with its filters, as the chips name them.
                onClose = { viewModel.applyFilters(chips.joinToString(", ") { it.text }) }
            )
        }
    }
}
