/*
 * Turns a station type into the analytics event named Update Geolocation Map Clicked, with a fixed
 * version and a property map rebuilt on each read.
 */
package app.analytics.station

import tracking.AnalyticsEvent
import station.StationType

data class UpdateGeolocationMapClickedEvent(
    val stationType: StationType,
) : AnalyticsEvent {

    override val name: String get() {
        return "Update Geolocation Map Clicked"
    }

    override val properties: Map<String, String> get() {
        val stationTypeStr = if (stationType == StationType.FUEL_STATION) "gasolineras" else "electrolineras"
        // Only the origin and channel are sent, and no page information is included.
        return mapOf(
            "hit_origin" to stationTypeStr,
            "channel" to "mobility services",
        )
    }

    override val version: Int get() {
        return 1
    }

    override fun toString(): String {
        return "UpdateGeolocationMapClicked(stationType=$stationType)"
    }
}
