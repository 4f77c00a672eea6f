/*
 * Builds the financed detail "Lead Triggered" event with a required hit information string, a
 * provinces summary and the ad's lead properties merged in.
 */
package app.analytics.leads

import tracking.AnalyticsEvent
import model.AdDetail

internal class FinancedDetailHitLeadEvent(
    adDetail: AdDetail,
    hitInformation: String,
    filteredBadges: ArrayList<String>?,
) : AnalyticsEvent {
    override val properties = mutableMapOf<String, Any>(
        "lead_type" to "Financed Detail Ad Replied Chat",
        "hit_information" to hitInformation,
        "filtered_provinces" to when {
            filteredBadges == null -> "unknown"
            filteredBadges == emptyList<String>() -> "all"
            else -> filteredBadges.joinToString(":")
        },
    ).apply { putAll(LeadProperties.of(adDetail)) }

    override val name = "Lead Triggered"
    override val version: Int get() = 8
}
