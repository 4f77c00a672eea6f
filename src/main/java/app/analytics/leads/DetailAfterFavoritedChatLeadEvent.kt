/*
 * Builds the "Lead Triggered" event for a chat started from a favorited ad's detail, carrying the
 * optional hit information and merging in the ad's lead properties.
 */
package app.analytics.leads

import tracking.AnalyticsEvent
import model.AdDetail

internal class DetailAfterFavoritedChatLeadEvent(
    adDetail: AdDetail,
    hitInformation: String?,
    filteredBadges: ArrayList<String>?,
) : AnalyticsEvent {
    override val properties = mutableMapOf<String, Any?>(
        "lead_type" to "Detail After Favorited Ad Replied Chat",
        "filtered_provinces" to when {
            filteredBadges == null -> "unknown"
            filteredBadges == emptyList<String>() -> "all"
            else -> filteredBadges.joinToString(":")
        },
        "hit_information" to hitInformation,
    ).apply { putAll(LeadProperties.of(adDetail)) }

    override val name = "Lead Triggered"
    override val version: Int get() = 8
}
