/*
 * Records a More Filters Closed event whose origin is fixed to homepage and whose information
 * string passes through unchanged.
 */
package app.analytics.events2

import tracking.AnalyticsEvent
class MoreFiltersClosedEvent(information: String) : AnalyticsEvent {
    private val params = mapOf(
        "hit_origin" to "homepage",
        "hit_information" to information
    )

    override val properties: Map<String, String>
        get() = params

    override val name: String = "More Filters Closed"

    override val version: Int = 1
}
