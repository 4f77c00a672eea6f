package coches.net.lastcall.api

import com.google.gson.annotations.SerializedName

/**
 * The last-call id and its status; status is null when the user has no last call for the ad.
 */
data class LastCallResponseDTO(
    @SerializedName("id")
    val id: String?,
    @SerializedName("status")
    val status: String?,
)
