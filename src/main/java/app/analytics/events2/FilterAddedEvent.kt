/*
 * Builds the analytics properties for a filter being added, recording the filter key and its
 * lowercased, encoded value, for example key=value.
 */
package app.analytics.events2

import tracking.AnalyticsEvent
import app.filter.actions.FilterKind
import tracking.EventParams
import tracking.encoded

class FilterAddedEvent(
    filter: FilterKind,
    value: String,
    information: String,
) : AnalyticsEvent {
    /**
     * When information is empty, both hit_information and hit_origin become null, and
     * EventParams.of receives those nullable entries.
     */
    private val params = EventParams.of(
        mapOf(
            "event_name" to "ad_filter",
            "last_filter" to "${filter.key}=${value.lowercase().encoded()}",
            "hit_information" to information.ifEmpty { null },
            "hit_origin" to if (information.isNotEmpty()) "homepage" else null
        )
    )

    override val properties: Map<String, String>
        get() = params

    override val name: String = "Filter Added"

    override val version: Int = 1
}
