/*
 * Builds a StationFilter from the screen's FilterState by copying its eight filter fields one to
 * one, leaving out isDefaultFilter.
 */
package app.filter.ui2

import station.StationFilter

fun FilterState.toFilter() = StationFilter(
    radio = this.radio,
    fuelType = this.fuelType,
    gasStationType = this.gasStationType,
    stationType = this.stationType,
    minPower = this.minPower,
    minChargers = this.minChargers,
    locationTypes = this.locationTypes,
    typeConnectors = this.typeConnectors
)
