/*
 * Records a click on the station filters as an analytics event. Its properties are rebuilt on each
 * read from the station type and page type.
 */
package app.analytics.station

import tracking.AnalyticsEvent
import tracking.PageType
import station.StationType

data class StationsFiltersClickedEvent(
    val stationType: StationType,
    val pageType: PageType,
    val fromMap: Boolean = true,
) : AnalyticsEvent {

    override val name: String get() {
        return "Stations Filters Clicked"
    }

    override val properties: Map<String, String> get() {
        val stationTypeStr = if (stationType == StationType.FUEL_STATION) "gasolineras" else "electrolineras"
        // Unlike the map route and popup events, no platform entry is added here.
        return mapOf(
            "hit_origin" to stationTypeStr,
            "hit_information" to pageType.value,
            "channel" to "mobility services",
        )
    }

    override val version: Int get() {
        return 1
    }

    override fun toString(): String {
        return "StationsFiltersClicked(stationType=$stationType, pageType=$pageType, fromMap=$fromMap)"
    }
}
