package coches.net.lastcall.api

import com.google.gson.annotations.SerializedName

/**
 * a is the last-call id, b its status; b is null when the user has no last call for the ad.
 */
data class LastCallResponseDTO(
    @SerializedName("id")
    val a: String?,
    @SerializedName("status")
    val b: String?,
)
