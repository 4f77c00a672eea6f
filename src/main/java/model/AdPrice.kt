package model

/**
 * The price of a listed ad: its amount, the discount and the taxes it includes, with the seller's
 * reviews and the price assessment when there are any.
 */
data class AdPrice(
    val value: Int,
    val discount: PriceDiscount? = null,
    val taxType: TaxType = TaxType.NoTaxes,
    val reviews: Reviews? = null,
    val assessment: String? = null,
) {
    data class PriceDiscount(val amount: Int)

    data class Reviews(val score: Float, val quality: Float, val speed: Float, val count: Int, val text: String)
}
