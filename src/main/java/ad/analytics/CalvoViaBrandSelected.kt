package ad.analytics

import tracking.AnalyticsEvent

data class CalvoViaBrandSelected(
    val brandId: String,
    val name: String
) : AnalyticsEvent {
    override fun eventName() = "Ad Insertion Brand Selected"
    override fun params() = paramMap

    /**
     * toInt() throws NumberFormatException at construction if brandId is not a plain integer.
     */
    private val paramMap = mapOf(
        "brand_id" to brandId.toInt(),
        "brand" to name,
    )

    override val version = 1

    override fun toString() = "BrandSelected(brandId=$brandId, name=$name)"
}
