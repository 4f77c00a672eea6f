/*
 * Builds the ad-level keys that ContactTrackerEvent always appends, and ContactLeadEvent appends
 * when given an ad; each call builds a new map.
 */
package app.analytics.leads

import model.AdDetail
import model.KilometersContent
import model.Seller

/**
 * The ad's properties that every lead event carries; properties the ad does not have are left
 * out.
 */
object LeadProperties {
    /**
     * Builds with nullable values, then filterValues drops nulls so the !! in mapValues cannot
     * fail; seller_type is always present, e.g. a private seller gives "private" and no seller_id.
     */
    fun of(adDetail: AdDetail): Map<String, Any> = mapOf(
        "ad_id" to adDetail.id,
        "ad_title" to adDetail.title,
        "make" to adDetail.make?.name,
        "model" to adDetail.model?.name,
        "version" to adDetail.version,
        "year" to adDetail.year,
        "kilometers" to when (val km = adDetail.kilometers) {
            is KilometersContent.UsedContent -> km.value
            // A zero-kilometre ad reports 0 rather than losing the key.
            KilometersContent.Km0 -> 0
            null -> null
        },
        "fuel_type" to adDetail.fuelType?.label,
        "price" to adDetail.price.amount,
        "province" to adDetail.province?.label,
        "seller_type" to if (adDetail.seller is Seller.Professional) "professional" else "private",
        "seller_id" to (adDetail.seller as? Seller.Professional)?.id,
    ).filterValues { it != null }.mapValues { it.value!! }
}
