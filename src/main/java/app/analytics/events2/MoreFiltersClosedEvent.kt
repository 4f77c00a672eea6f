package app.analytics.events2

import analytics.AnalyticsEvent

class MoreFiltersClosedEvent(information: String) : AnalyticsEvent {
    /**
     * hit_origin is always "homepage". information is sent unchanged, even when empty.
     */
    private val params = mapOf(
        "hit_origin" to "homepage",
        "hit_information" to information
    )

    override val parameters: Map<String, String>
        get() = params

    override val name: String = "More Filters Closed"

    override val version: Int = 1
}
