/*
 * Builds the version 8 Lead Triggered event for a phone call from an alert match. hit_information2
 * carries the seller's hitInformation when hasProfessionalSeller is true, otherwise an empty
 * string.
 */
package app.analytics.leads

import model.AdDetail
import model.Seller
import tracking.AnalyticsEvent

class LeadTriggeredAlertPhoneCalled(adDetail: AdDetail, provinces: List<String>?) : AnalyticsEvent {
    override val properties: Map<String, Any?> = mapOf(
        "lead_type" to "Alert Match Phone Called",
        "filtered_provinces" to when {
            // Null gives unknown and empty gives all. Otherwise the ids are colon-joined, so [a,
            // b] becomes a:b.
            provinces == null -> "unknown"
            provinces == emptyList<String>() -> "all"
            else -> provinces.joinToString(":")
        },
        "hit_information2" to if (hasProfessionalSeller(adDetail)) ((adDetail.seller as Seller.Professional).hitInformation) else ""
    ) + LeadProperties.of(adDetail)


    override val version = 8
    override val name = "Lead Triggered"
}
