/*
 * Reports the removal of an active filter chip as a Button Clicked event.
 */
package app.analytics.events2

import tracking.AnalyticsEvent
import app.filter.ui3.ActiveFilterChip

class FiltersTagsDeletedEvent(
    tag: ActiveFilterChip
) : AnalyticsEvent {
    /**
     * Each affected filter's hit information is joined with colons, so two filters give "a:b".
     */
    private val params = mapOf(
        "label" to "filters tags deleted",
        "hit_information" to tag.affectedFilters.joinToString(":") { it.toHitInformation() }
    )

    override val properties: Map<String, String>
        get() = params

    override val name: String = "Button Clicked"

    override val version: Int = 1
}
