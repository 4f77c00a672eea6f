package coches.net.deeplinking.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key is "search", but the Kotlin property is named filter.
 */
@JsonClass(generateAdapter = true)
data class FilterResponseDTO(
    @Json(name = "search") val filter: DeepLinkingSearchDTO
)
