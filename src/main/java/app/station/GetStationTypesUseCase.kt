/*
 * Gives the segmented picker a fixed pair of station types, fuel first and then electric. Each has
 * a label, a key and an icon.
 */
package app.station

import app.account.compose.SegmentedPickerModel
import com.fenlelia.motor.mobilityServices.R

/**
 * The station types the mobility section offers, fuel first.
 */
class GetStationTypesUseCase {
    fun getStationTypes(): List<SegmentedPickerModel> = listOf(
        SegmentedPickerModel("Gasolinera", "FUEL_STATION", R.drawable.ic_fuel),
        SegmentedPickerModel("Electrolinera", "ELECTRIC_STATION", R.drawable.ic_electric)
    )

    /**
     * all returns the same two types, built as a new list on each call.
     */
    fun all(): List<SegmentedPickerModel> = getStationTypes()
}
