package filtertracking

import tracking.AnalyticsEvent

/** The makes and models of the filter form were cleared. */
class VehiclesResetEvent : AnalyticsEvent {
    override val name: String = "Filters Vehicles Reset"
    override val properties: Map<String, String> = mapOf("page_name" to "filters")
    override val version: Int = 1
}
