/*
 * Represents a route click on the station map as an analytics event. The tracking layer reads its
 * fixed name and version, plus a property map built on each read from the station type and page
 * type.
 */
package app.analytics.station

import tracking.AnalyticsEvent
import tracking.PageType
import station.StationType

data class StationMapRouteClickedEvent(
    val stationType: StationType,
    val pageType: PageType,
    val fromAndroidAuto: Boolean = false,
) : AnalyticsEvent {

    override val name: String get() {
        return "Station Map Route Clicked"
    }

    override val properties: Map<String, String> get() {
        val stationTypeStr = if (stationType == StationType.FUEL_STATION) "gasolineras" else "electrolineras"
        return mapOf(
            "hit_origin" to stationTypeStr,
            "hit_information" to pageType.value,
            "channel" to "mobility services",
            "platform" to "app android",
        )
    }

    override val version: Int get() {
        return 1
    }

    override fun toString(): String {
        return "StationMapRouteClicked(stationType=$stationType, pageType=$pageType, fromAndroidAuto=$fromAndroidAuto)"
    }
}
