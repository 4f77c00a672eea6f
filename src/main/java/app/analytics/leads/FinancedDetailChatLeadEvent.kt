/*
 * Builds the "Lead Triggered" event for a financed detail chat, summarising the filtered provinces
 * and merging in the ad's lead properties.
 */
package app.analytics.leads

import tracking.AnalyticsEvent
import model.AdDetail

internal class FinancedDetailChatLeadEvent(
    adDetail: AdDetail,
    filteredBadges: ArrayList<String>?,
) : AnalyticsEvent {
    override val properties = mutableMapOf<String, Any>(
        "lead_type" to "Financed Detail Ad Replied Chat",
        "filtered_provinces" to when {
            filteredBadges == null -> "unknown"
            filteredBadges == emptyList<String>() -> "all"
            else -> filteredBadges.joinToString(":")
        },
    ).apply { putAll(LeadProperties.of(adDetail)) }

    override val name = "Lead Triggered"
    override val version: Int get() = 8
}
