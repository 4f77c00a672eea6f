/*
 * Describes one related store: its dealer identity, name, location and a result count held as
 * text, all required.
 */
package coches.net.adDetail.model.dto.dealer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopDTO(
  @Json(name = "dealerIdentity")
  val dealerIdentity: DealerIdentityDTO,
  @Json(name = "dealerName")
  val dealerName: String,
  @Json(name = "location")
  val location: DealerInfoLocationDTO,
  @Json(name = "totalResults")
  val totalResults: String
)
