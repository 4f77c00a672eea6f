/*
 * Builds the analytics event sent when one station filter is added, tagging fuel or charging
 * origin and the last key and value set.
 */
package app.analytics.station

import tracking.AnalyticsEvent
import tracking.encodeToAnalytics
import station.StationFilter

data class StationsFilterAdded(
    val filter: StationFilter,
    val lastFilterKey: String,
    val lastFilterValue: String?
    ) : AnalyticsEvent {

    override val name: String = "Stations Filter Added"

    override val version: Int = 1

    /**
     * A null lastFilterValue is written as the text null, so key radio gives radio=null.
     */
    override val properties: Map<String, String> =
            mapOf(
                "channel" to "mobility services",
                "hit_origin" to if (filter.stationType.id == "FUEL_STATION") {
                    "gasolineras"
                } else {
                    "electrolineras"
                },
                "last_filter" to "$lastFilterKey=$lastFilterValue"
            ).encodeToAnalytics()

}
