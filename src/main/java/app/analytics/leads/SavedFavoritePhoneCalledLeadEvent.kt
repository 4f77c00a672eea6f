package app.analytics.leads

import events.AnalyticsEvent
import model.AdDetail
import model.Seller
import model.hasProfessionalSeller

internal class SavedFavoritePhoneCalledLeadEvent(
    adDetail: AdDetail,
) : AnalyticsEvent {
    private val properties = mutableMapOf<String, Any>(
        "lead_type" to "Saved Favorite Phone Called",
        "filtered_provinces" to "unknown",
        "hit_information2" to if (adDetail.hasProfessionalSeller()) {
            (adDetail.seller as Seller.Professional).hitInformation
        } else {
            ""
        },
    ).apply { putAll(LeadProperties.of(adDetail)) }

    override fun eventProperties() = properties
    override fun eventName() = "Lead Triggered"
    override val version: Int get() = 8
}
