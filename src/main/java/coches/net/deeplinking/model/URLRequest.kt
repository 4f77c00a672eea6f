/*
 * Wraps one URL string, serialized under the JSON key "URL" by Gson and Moshi.
 */
package coches.net.deeplinking.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class URLRequest(
  @SerializedName("URL")
  @Json(name = "URL") val url: String
)
