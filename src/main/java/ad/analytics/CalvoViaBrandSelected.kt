/*
 * Records the brand chosen during ad insertion, sending its id as an integer.
 */
package ad.analytics

import tracking.AnalyticsEvent

data class CalvoViaBrandSelected(
    val brandId: String,
    val brandName: String
) : AnalyticsEvent {
    override val name = "Ad Insertion Brand Selected"
    override val properties get() = paramMap

    /**
     * Built at construction, so a non-numeric brandId such as "x" throws NumberFormatException.
     */
    private val paramMap = mapOf(
        "brand_id" to brandId.toInt(),
        "brand" to brandName,
    )

    override val version = 1

    override fun toString() = "BrandSelected(brandId=$brandId, name=$brandName)"
}
