/*
 * Moshi model of one splash campaign, with every field a required string. trackingUrl is read from
 * the impressionTrackingUrl key, which is named for both Moshi and Gson.
 */
package coches.net.splashadvertising.models

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashCampaignDTO(
    @Json(name = "id")
    val id: String,
    @Json(name = "startDate")
    val startDate: String,
    @Json(name = "endDate")
    val endDate: String,
    @Json(name = "imageUrl")
    val imageUrl: String,
    @Json(name = "impressionTrackingUrl")
    @SerializedName("impressionTrackingUrl")
    val trackingUrl: String,
)
