package app.analytics.station

import app.analytics.AnalyticsEvent
import station.StationType

data class UpdateGeolocationMapClickedEvent(
    val stationType: StationType,
) : AnalyticsEvent {

    override fun getEventName(): String {
        return "Update Geolocation Map Clicked"
    }

    /**
     * Only origin and channel are sent. This event has no page or platform key.
     */
    override fun getParams(): Map<String, String> {
        // Every non-fuel station type is reported as "electrolineras".
        val stationTypeStr = if (stationType == StationType.FUEL_STATION) "gasolineras" else "electrolineras"
        return mapOf(
            "hit_origin" to stationTypeStr,
            "channel" to "mobility services",
        )
    }

    override fun getVersion(): Int {
        return 1
    }

    override fun toString(): String {
        return "UpdateGeolocationMapClicked(stationType=$stationType)"
    }
}
