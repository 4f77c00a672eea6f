/*
 * Moshi model of the splash advertising response, with a required list of campaigns.
 */
package coches.net.splashadvertising.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashAdvertisingCollectionDTO(
    @Json(name = "campaigns")
    val campaigns: List<SplashCampaignDTO>,
)
