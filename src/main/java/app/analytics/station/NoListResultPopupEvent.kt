/*
 * Describes a no-results station list popup as an analytics event. Its name, property map and
 * version are computed on each read from the station type and page type it was built with.
 */
package app.analytics.station

import tracking.AnalyticsEvent
import tracking.PageType
import station.StationType

data class NoListResultPopupEvent(
    val stationType: StationType,
    val pageType: PageType,
    val fromAndroidAuto: Boolean = false,
) : AnalyticsEvent {

    override val name: String get() {
        return "No List Result Popup"
    }

    override val properties: Map<String, String> get() {
        // Any station type other than FUEL_STATION reports the charging-station label.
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
        return "NoListResultPopup(stationType=$stationType, pageType=$pageType, fromAndroidAuto=$fromAndroidAuto)"
    }
}
