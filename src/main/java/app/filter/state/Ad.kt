package app.filter.state

import model.AdPrice
import model.FuelType
import model.Mileage
import java.time.LocalDate

/**
 * Summary of a saved (favorite) ad, with its price already formatted for display.
 */
data class Ad(
    val id: String,
    val title: String,
    val price: AdPrice,
    val priceValue: Int,
    val priceText: String,
    val mileageCategory: Mileage?,
    val seller: Seller,
    val fuelType: FuelType,
    val equipment: List<String>,
    val location: String?,
    val year: Int,
    val dropDate: LocalDate?,
)
