package coches.net.lastcall.api

import com.google.gson.annotations.SerializedName

/**
 * Body of a last-call lead: the ad the user asked about and how to reach the user.
 */
data class LastCallRequestDTO(
    @SerializedName("adId")
    val adId: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phone")
    val phone: String,
)
