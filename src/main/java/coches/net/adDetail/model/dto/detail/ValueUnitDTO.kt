/*
 * Holds an optional value string and an optional unit, read from same-named JSON keys.
 */
package coches.net.adDetail.model.dto.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValueUnitDTO(
    @Json(name = "value") val value: String?,
    @Json(name = "unit") val unit: String?
)
