/*
 * Reports the picked brand through onFilterChanged. It then writes the brand into the vehicle
 * entry at index limit, pushes the rebuilt form to the view model and closes the picker by popping
 * the back stack.
 */
package app.filter.actions

import app.account.compose.FilterValue
import app.filter.ui3.VehiclesField
import coches.net.filter.ComposeFilterActivity
import coches.net.filter.FormState.SearchForm
import androidx.navigation.NavController
import app.filter.ui3.VehicleField

/**
 * Handles selecting a brand in the filter flow.
 */
class BrandSelectHandler(
    private val limit: Int,
    private val activity: ComposeFilterActivity,
    private val state: SearchForm,
    private val onDone: NavController,
) : Function1<FilterValue, Unit> {

    override fun invoke(item: FilterValue) {
        activity.viewModel.onFilterChanged(FilterKind.BRAND, item.label)
        val vehiclesField = state.vehicles.vehiclesField
        // Only the entry whose index equals limit changes. With entries [a, b] and limit 1, only b
        // gets the new brand, and a limit outside the list leaves every entry as it was.
        val updatedVehiclesField = VehiclesField(
            vehiclesField.mapIndexed { index, field -> if (index == limit) field.copy(brand = field.brand.copy(value = item)) else field }
        )
        activity.viewModel.updateForm(
            state.copy(vehicles = updatedVehiclesField)
        )
        onDone.popBackStack()
    }
}
