package app.analytics.station

import app.analytics.BaseEvent
import app.analytics.EventCategory
import app.analytics.EventParams
import app.analytics.PageType
import station.Station
import station.StationFilter
import station.StationType

/**
 * Params are built once in the constructor from the filter's values at that moment, so later
 * filter changes don't alter this event.
 */
data class StationsListLoadedEvent(
    val pageType: PageType,
    val stationType: StationType,
    val stations: List<Station>,
    val filter: StationFilter,
    val orderBy: String,
    val fromAndroidAuto: Boolean = false,
) : BaseEvent(
    eventName = "Stations List Loaded",
    pageName = "listado de estaciones",
    category = EventCategory.MOBILITY_SERVICES,
    pageType = pageType,
    section = "estaciones de servicio",
    params = EventParams.of(
        buildParams(stationType, stations, filter, orderBy),
    ),
) {

    override fun toString(): String {
        return "StationsListLoaded(pageType=$pageType, stationType=$stationType, stations=$stations, filter=$filter" +
            ", orderBy=$orderBy, fromAndroidAuto=$fromAndroidAuto)"
    }

    companion object {
        // Fuel and charging stations report different filter sets.
        private fun buildParams(
            stationType: StationType,
            stations: List<Station>,
            filter: StationFilter,
            orderBy: String,
        ): Map<String, Any?> {
            val sublevel = if (stationType == StationType.FUEL_STATION) "gasolineras" else "electrolineras"
            // An empty station list sends null for products instead of an empty list.
            val products = stations.map { StationAnalyticsMapper.toAnalyticsMap(it) }.takeIf { it.isNotEmpty() }
            // Blank ids are dropped and the rest joined with ":", e.g. ids "2" and "25" give
            // "2:25". An unset filter gives null.
            val connectorType = filter.typeConnectors.value
                ?.filter { it.id.isNotEmpty() }
                ?.joinToString(":") { it.id }
            val locationType = filter.locationTypes.value
                ?.filter { it.id.isNotEmpty() }
                ?.joinToString(":") { it.id }
            // A null or empty id both end up as null in station_types.
            val stationTypeValue = filter.gasStationType.value?.id

            // Only fuel sends order and fuel_types. Only charging sends connector, power, location
            // and connector-count keys. The when has no else, so a new StationType needs its own
            // branch.
            return when (stationType) {
                StationType.FUEL_STATION -> mapOf(
                    "page_category_level2" to sublevel,
                    "products" to products,
                    "order" to orderBy,
                    "radio" to filter.radio.value?.id,
                    "fuel_types" to filter.fuelType.value?.name,
                    "station_types" to stationTypeValue.orEmpty().ifEmpty { null },
                    "platform" to "app android",
                )
                StationType.CHARGING_STATION -> mapOf(
                    "page_category_level2" to sublevel,
                    "products" to products,
                    "radio" to filter.radio.value?.id,
                    "connector_type" to connectorType.orEmpty().ifEmpty { null },
                    "min_charge_power" to filter.minPower.value?.id,
                    "location_type" to locationType.orEmpty().ifEmpty { null },
                    "min_number_connectors" to filter.minChargers.value?.id,
                    "platform" to "app android",
                )
            }
        }
    }
}
