/*
 * Builds the version 8 Lead Triggered event for a phone call from an ads list, with LeadProperties
 * winning on any key clash.
 */
package app.analytics.leads

import model.AdDetail
import tracking.AnalyticsEvent

class LeadTriggeredAdsListPhoneCalled(adDetail: AdDetail, provinces: List<String>?) : AnalyticsEvent {
    override val properties: Map<String, Any?> = mapOf(
        "lead_type" to "Ads List Phone Called",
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
