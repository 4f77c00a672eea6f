package app.filter.state

import model.AdPrice
import model.FuelType
import model.Mileage
import model.Warranty
import java.time.LocalDate

/**
 * One ad of the listing, as mapped from the search results.
 */
data class Ad2(
    val id: String,
    val title: String,
    val price: AdPrice,
    val mileage: Mileage?,
    val year: Int,
    val km: Int,
    val provinceName: String,
    val fuelType: FuelType,
    val description: String?,
    val images: List<String>,
    val isSold: Boolean,
    val products: List<AdBadge>,
    val seller: Seller,
    val warranty: Warranty?,
    val date: LocalDate?,
    val delivery: Delivery,
    val isFeatured: Boolean,
    val tracking: String? = null,
    val callbackData: String? = null,
    val priceBadge: String? = null,
    val labelInfo: String? = null,
    val highlight: String? = null,
    val contractId: String? = null,
    val rating: String? = null,
)
