/*
 * Describes one lead analytics event for an ad: a fixed name and version, plus a property map
 * seeded with constants and then overlaid with LeadProperties.
 */
package app.analytics.leads

import model.AdDetail
import model.Seller
import tracking.AnalyticsEvent
class LeadTriggeredEvent(adDetail: AdDetail) : AnalyticsEvent {
    private val analyticsParams = mutableMapOf<String, Any>(
        "lead_type" to "Professional Stock Phone Called",
        "filtered_provinces" to "unknown",
        "hit_information2" to getHitInformation({ adDetail }),
    ).apply {
        // Runs after the defaults, so same-named keys from LeadProperties replace the seeded
        // values.
        putAll(LeadProperties.of(adDetail))
    }

    override val properties: Map<String, Any> = analyticsParams
    override val name: String = "Lead Triggered"
    override val version: Int = 8

    /**
     * Professional sellers are cast to Seller.Professional for hitInformation; all others give an
     * empty string.
     */
    private fun getHitInformation(adDetail: () -> AdDetail) = if (adDetail().isProfessional) {
        (adDetail().seller as Seller.Professional).hitInformation
    } else {
        ""
    }
}
