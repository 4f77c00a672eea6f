/*
 * Holds a seller pack's numeric legacyId and its type string, both required in JSON.
 */
package coches.net.adDetail.model.dto.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PackProfessionalSellerDTO(
    @Json(name = "legacyId") val legacyId: Int,
    @Json(name = "type") val type: String,
)
