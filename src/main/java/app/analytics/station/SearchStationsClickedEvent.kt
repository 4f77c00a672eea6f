/*
 * Builds the analytics event for a station search click. The typed keyword and the station type go
 * into a property map that is computed on each read.
 */
package app.analytics.station

import tracking.AnalyticsEvent
import tracking.PageType
import station.StationType

data class SearchStationsClickedEvent(
    val keyword: String,
    val stationType: StationType,
    val pageType: PageType = PageType.MAP,
) : AnalyticsEvent {

    override val name: String get() {
        return "Search Stations Clicked"
    }

    override val properties: Map<String, String> get() {
        val stationTypeStr = if (stationType == StationType.FUEL_STATION) "gasolineras" else "electrolineras"
        return mapOf(
            "hit_origin" to stationTypeStr,
            "hit_information" to "map",
            "keyword" to keyword,
            "channel" to "mobility services",
        )
    }

    override val version: Int get() {
        return 1
    }

    override fun toString(): String {
        return "SearchStationsClicked(keyword=$keyword, stationType=$stationType, pageType=$pageType)"
    }
}
