/*
 * Builds the analytics event sent when a station is clicked on the map; its name, version and
 * properties are fixed when the object is created.
 */
package app.analytics.station

import tracking.AnalyticsEvent
import station.Station
import station.StationType

/**
 * Analytics event for station selection on the map.
 *
 * @property station The station that was clicked
 */
data class MapStationClicked(
    val station: Station
) : AnalyticsEvent {

    override val name = "Map Station Clicked"

    override val version = 1

    /**
     * toAnalyticsMap() runs once, when the event is built, not each time properties is read.
     */
    override val properties: Map<String, Any> = run {
        val stationType = station.stationType
        // Compares against the enum constant's name, so any other value, including null, reports
        // "electrolineras".
        val hitOrigin = if (stationType == StationType.FUEL_STATION.name) {
            "gasolineras"
        } else {
            "electrolineras"
        }

        mapOf(
            "hit_origin" to hitOrigin,
            "hit_information" to "map",
            "products" to listOf(station.toAnalyticsMap()),
            "channel" to "mobility services"
        )
    }
}
