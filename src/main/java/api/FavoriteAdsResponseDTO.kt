/*
 * Gson models of the favorites response: a list of ads, each with price, vehicle details, an
 * optional price drop, optional financing and a data block. Each field is read from the JSON key
 * named in its annotation.
 */
package api

import com.google.gson.annotations.SerializedName

data class FavoriteAdsResponseDTO(
    @SerializedName("items")
    val items: List<FavoriteAdDTO>,
)

/**
 * One favorite ad; the fields typed nullable are the ones the model allows to be missing.
 */
data class FavoriteAdDTO(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("priceValue")
    val priceValue: Int,
    @SerializedName("taxTypeCode")
    val taxTypeCode: Int?,
    @SerializedName("isProfessional")
    val isProfessional: Boolean,
    @SerializedName("isDeductible")
    val isDeductible: Boolean?,
    @SerializedName("mileage")
    val mileage: Int?,
    @SerializedName("fuelType")
    val fuelType: String?,
    @SerializedName("equipment")
    val equipment: List<String>?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("year")
    val year: Int?,
    @SerializedName("dropDate")
    val dropDate: String?,
    @SerializedName("priceDrop")
    val priceDrop: FavoritePriceDropDTO?,
    @SerializedName("financing")
    val financing: FavoriteFinancingDTO?,
    @SerializedName("data")
    val data: FavoriteDataDTO,
)

/**
 * Size of the price drop, which may be null.
 */
data class FavoritePriceDropDTO(
    @SerializedName("amount")
    val amount: Int?,
)

/**
 * A financing offer, every part optional: min and max, a rate as a Double, a month count and a
 * label.
 */
data class FavoriteFinancingDTO(
    @SerializedName("min")
    val min: Int?,
    @SerializedName("max")
    val max: Int?,
    @SerializedName("rate")
    val rate: Double?,
    @SerializedName("months")
    val months: Int?,
    @SerializedName("label")
    val label: String?,
)

/**
 * active is a required flag; label maps string keys to string values and may be null.
 */
data class FavoriteDataDTO(
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("label")
    val label: Map<String, String>?,
)
