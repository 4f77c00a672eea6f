/*
 * Builds the event sent when station filters are applied, reporting the current selections; fuel
 * filters send fuel fields and other types send charging fields.
 */
package app.analytics.station

import tracking.AnalyticsEvent
import station.StationFilter

data class StationsFiltersApplied(
    val filter: StationFilter
    ) : AnalyticsEvent {

    override val name: String = "Stations Filters Applied"

    override val version: Int = 1

    override val properties: Map<String, Any?> =
        if (filter.stationType.id == "FUEL_STATION") {
            // Unset values become null entries, and an empty gas station type id is sent as null
            // too.
            mapOf(
                "channel" to "mobility services",
                "hit_origin" to if (filter.stationType.id == "FUEL_STATION") {
                    "gasolineras"
                } else {
                    "electrolineras"
                },
                "radio" to filter.radio.value?.value,
                "fuel_types" to filter.fuelType.value?.label,
                "station_types" to filter.gasStationType.value?.id?.ifEmpty { null }
            )
        } else {
            // Any id other than FUEL_STATION lands here, so hit_origin is always electrolineras.
            mapOf(
                "channel" to "mobility services",
                "hit_origin" to if (filter.stationType.id == "FUEL_STATION") {
                    "gasolineras"
                } else {
                    "electrolineras"
                },
                "radio" to filter.radio.value?.value,
                "connector_type" to filter.typeConnectors.value?.filter { it.value.isNotEmpty() }?.joinToString(":") {
                    it.value
                }?.ifEmpty { null },
                "min_charge_power" to filter.minPower.value?.value,
                "location_type" to  filter.locationTypes.value?.filter { it.value.isNotEmpty() }?.joinToString(":") {
                    it.value
                }?.ifEmpty { null },
                "min_number_connectors" to filter.minChargers.value?.value
            )
        }

}
