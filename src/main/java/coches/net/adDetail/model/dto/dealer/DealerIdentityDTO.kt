/*
 * Carries a dealer's identifier, mapped to the JSON key id.
 */
package coches.net.adDetail.model.dto.dealer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealerIdentityDTO(
    @Json(name = "id") val id: String
)
