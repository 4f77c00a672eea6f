/*
 * Builds the analytics event sent once a station list has loaded, passing fixed page metadata and
 * a property map to BaseEvent. The map is assembled before the instance exists. A companion
 * function reads the loaded stations and the current filter selections, then picks which keys to
 * report according to the station type.
 */
package app.analytics.station

import tracking.BaseEvent
import tracking.EventCategory
import tracking.EventParams
import tracking.PageType
import station.Station
import station.StationFilter
import station.StationType

data class StationsListLoadedEvent(
    val pageType: PageType,
    val stationType: StationType,
    val stations: List<Station>,
    val filter: StationFilter,
    val orderBy: String,
    val fromAndroidAuto: Boolean = false,
) : BaseEvent(
    name = "Stations List Loaded",
    pageName = "listado de estaciones",
    category = EventCategory.MOBILITY_SERVICES,
    pageType = pageType,
    section = "estaciones de servicio",
    extraProperties = EventParams.of(
        buildParams(stationType, stations, filter, orderBy),
    ),
) {

    override fun toString(): String {
        return "StationsListLoaded(pageType=$pageType, stationType=$stationType, stations=$stations, filter=$filter" +
            ", orderBy=$orderBy, fromAndroidAuto=$fromAndroidAuto)"
    }

    /**
     * buildParams lives in the companion because superclass constructor arguments are evaluated
     * before the instance exists and cannot call its members.
     */
    companion object {
        // Fuel and charging stations report different filter sets.
        private fun buildParams(
            stationType: StationType,
            stations: List<Station>,
            filter: StationFilter,
            orderBy: String,
        ): Map<String, Any?> {
            val sublevel = if (stationType == StationType.FUEL_STATION) "gasolineras" else "electrolineras"
            // An empty station list gives null products instead of an empty list, so that key
            // carries no value.
            val products = stations.map { it.toAnalyticsMap() }.takeIf { it.isNotEmpty() }
            // Blank connector values are dropped and the rest are joined with colons, so
            // selections CCS, blank and Type2 give CCS:Type2. No selection at all yields null.
            val connectorType = filter.typeConnectors.value
                ?.filter { it.value.isNotEmpty() }
                ?.joinToString(":") { it.value }
            val locationType = filter.locationTypes.value
                ?.filter { it.value.isNotEmpty() }
                ?.joinToString(":") { it.value }
            val stationTypeValue = filter.gasStationType.value?.id

            // With no else branch, this when covers every StationType with these two cases.
            return when (stationType) {
                StationType.FUEL_STATION -> mapOf(
                    "page_category_level2" to sublevel,
                    "products" to products,
                    "order" to orderBy,
                    "radio" to filter.radio.value?.value,
                    "fuel_types" to filter.fuelType.value?.label,
                    "station_types" to stationTypeValue.orEmpty().ifEmpty { null },
                    "platform" to "app android",
                )
                StationType.ELECTRIC_STATION -> mapOf(
                    "page_category_level2" to sublevel,
                    "products" to products,
                    "radio" to filter.radio.value?.value,
                    "connector_type" to connectorType.orEmpty().ifEmpty { null },
                    "min_charge_power" to filter.minPower.value?.value,
                    "location_type" to locationType.orEmpty().ifEmpty { null },
                    "min_number_connectors" to filter.minChargers.value?.value,
                    "platform" to "app android",
                )
            }
        }
    }
}
