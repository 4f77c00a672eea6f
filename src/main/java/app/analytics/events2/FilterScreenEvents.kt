package app.analytics.events2

import tracking.AnalyticsEvent

/**
 * Events of the filter screen.
 */
sealed class FilterScreenEvents(override val name: String) : AnalyticsEvent {
    override val properties: Map<String, String> = mapOf("page_name" to "filters")

    override val version: Int = 1

    /** The filter screen was opened (or shown again). */
    object Started : FilterScreenEvents("Filters Viewed")
}
