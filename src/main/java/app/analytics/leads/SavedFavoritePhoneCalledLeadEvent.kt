/*
 * Builds the "Lead Triggered" event for a phone call from a saved favorite, adding the
 * professional seller's hit information.
 */
package app.analytics.leads

import tracking.AnalyticsEvent
import model.AdDetail
import model.Seller

internal class SavedFavoritePhoneCalledLeadEvent(
    adDetail: AdDetail,
) : AnalyticsEvent {
    override val properties = mutableMapOf<String, Any>(
        "lead_type" to "Saved Favorite Phone Called",
        "filtered_provinces" to "unknown",
        "hit_information2" to if (adDetail.hasProfessionalSeller()) {
            (adDetail.seller as Seller.Professional).hitInformation
        } else {
            ""
        },
    ).apply { putAll(LeadProperties.of(adDetail)) }

    override val name = "Lead Triggered"
    override val version: Int get() = 8
}
