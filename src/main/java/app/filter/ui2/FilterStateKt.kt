package app.filter.ui2

import station.StationFilter

/**
 * The default check and the analytics event both go through this mapping, so a field left out here
 * is ignored by both.
 */
fun FilterState.toFilter() = StationFilter(
    radio = this.maxDistanceField,
    fuelType = this.fuelTypeField,
    gasStationType = this.gasStationTypeField,
    stationType = this.showAllField,
    minPower = this.minPower,
    minChargers = this.minNumberChargers,
    locationTypes = this.typeLocation,
    typeConnectors = this.typeConnector
)
