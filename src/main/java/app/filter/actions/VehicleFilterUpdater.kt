/*
 * Removes one vehicle entry from a search form and returns the updated copy. When there is only
 * one entry, it is replaced by a blank built from vehicleSelection, so the form always keeps a
 * vehicle. Otherwise the entry at vehicleIndex is removed, which must be in range.
 */
package app.filter.actions

import coches.net.filter.FormState
import app.filter.ui3.VehicleField
import app.filter.ui3.VehiclesField

class VehicleFilterUpdater(
    val vehicleSelection: VehicleField,
    val vehicleIndex: Int
) : (FormState.SearchForm) -> FormState.SearchForm {

    override fun invoke(state: FormState.SearchForm): FormState.SearchForm {
        var vehicles = state.vehicles.vehiclesField.toMutableList()

        // The blank keeps the brand's items but empties the items of model and version and clears
        // all three values.
        if (vehicles.size == 1) {
            // The only vehicle is kept, with its selections cleared
            val vehicle = VehicleField(
                brand = vehicleSelection.brand.copy(value = null),
                model = vehicleSelection.model.copy(items = emptyList(), value = null),
                version = vehicleSelection.version.copy(items = emptyList(), value = null)
            )

            vehicles[0] = vehicle
        } else {
            vehicles.removeAt(vehicleIndex)
        }

        return state.copy(vehicles = VehiclesField(vehicles.toList()))
    }
}
