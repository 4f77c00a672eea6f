/*
 * Holds the parsed deep-link search filter, mapped from the JSON key "search" for both Gson and
 * Moshi.
 */
package coches.net.deeplinking.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterResponseDTO(
    @SerializedName("search")
    @Json(name = "search") val filter: DeepLinkingSearchDTO
)
