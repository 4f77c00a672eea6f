package app.analytics.station

import tracking.AnalyticsEvent
import tracking.PageType
import station.StationType

/**
 * Analytics event for station error popup in list view.
 *
 * @property stationType Type of the listed stations
 * @property pageType Current page type from PageType enum
 * @property fromAndroidAuto Whether event originated from Android Auto
 */
data class ErrorListResultPopup(
    val stationType: StationType,
    val pageType: PageType,
    val fromAndroidAuto: Boolean = false
) : AnalyticsEvent {

    /**
     * The name and version identify this event downstream, so changing either makes it a different
     * event.
     */
    override val name = "Error List Result Popup"

    override val version = 1

    /**
     * Computed once when the event is constructed.
     */
    override val properties: Map<String, String> = run {
        // Every type other than FUEL_STATION is reported as electrolineras.
        val hitOrigin = if (stationType == StationType.FUEL_STATION) {
            "gasolineras"
        } else {
            "electrolineras"
        }
        val hitInformation = pageType.value

        mapOf(
            "hit_origin" to hitOrigin,
            "hit_information" to hitInformation,
            "channel" to "mobility services",
            "platform" to "app android"
        )
    }
}
