/*
 * Builds the event sent when the user restarts station filters; it carries only the channel and a
 * fuel or charging origin.
 */
package app.analytics.station

import tracking.AnalyticsEvent
import station.StationType

data class StationsFiltersRestartClicked(
    val stationType: StationType
    ) : AnalyticsEvent {

    override val name: String = "Stations Filters Restart Clicked"

    override val version: Int = 1

    override val properties: Map<String, String> =
            mapOf(
                "channel" to "mobility services",
                "hit_origin" to if (stationType == StationType.FUEL_STATION) {
                    "gasolineras"
                } else {
                    "electrolineras"
                },
            )

}
