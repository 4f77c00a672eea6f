/*
 * Holds a from/to pair of strings, both required in the JSON.
 */
package coches.net.adDetail.model.dto.dealer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RangeDTO(
  @Json(name = "from")
  val from: String,
  @Json(name = "to")
  val to: String
)
