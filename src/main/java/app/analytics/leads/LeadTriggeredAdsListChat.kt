/*
 * Builds the version 8 Lead Triggered event for a chat reply from an ads list, with the ad's lead
 * properties added after its own keys.
 */
package app.analytics.leads

import model.AdDetail
import tracking.AnalyticsEvent

class LeadTriggeredAdsListChat(adDetail: AdDetail, provinces: List<String>?) : AnalyticsEvent {
    override val properties: Map<String, Any?> = mapOf(
        "lead_type" to "Ads List Ad Replied Chat",
        "filtered_provinces" to when {
            // Null gives unknown and empty gives all. Otherwise the ids are colon-joined, so [a,
            // b] becomes a:b.
            provinces == null -> "unknown"
            provinces == emptyList<String>() -> "all"
            else -> provinces.joinToString(":")
        }
    ) + LeadProperties.of(adDetail)


    override val version = 8
    override val name = "Lead Triggered"
}
