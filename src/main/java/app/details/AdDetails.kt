package app.details

import model.TaxType
import model.Warranty

/**
 * The price block of a listed ad: the amounts as text, the warranty, the taxes and the rating.
 */
data class AdDetails(
    val price: String,
    val value: Int,
    val discount: String,
    val amountDiscount: Int?,
    val hasWarranty: Boolean,
    val warranty: Warranty?,
    val taxType: TaxType,
    val isDealer: Boolean,
    val hasRating: Boolean,
    val rating: Float,
    val ratingText: String,
    val priceBadge: String?,
    val assessment: String?,
    val labelInfo: String?,
)
