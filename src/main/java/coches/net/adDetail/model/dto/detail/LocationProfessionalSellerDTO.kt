/*
 * Holds a professional seller's location as read from JSON; province, provinceId and the
 * provinceIds list are required, while city, address and zipCode may be null.
 */
package coches.net.adDetail.model.dto.detail

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationProfessionalSellerDTO(
    @Json(name = "city") val city: String?,
    @Json(name = "address") val address: String?,
    @Json(name = "province") val province: String,
    @Json(name = "provinceId") val provinceId: Int,
    @Json(name = "zipCode") val zipCode: String?,
    @SerializedName("provinceIds")
    @Json(name = "provinceIds") val availableProvinceIds: List<String>,
)
