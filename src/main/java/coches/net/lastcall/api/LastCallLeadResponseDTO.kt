package coches.net.lastcall.api

import com.google.gson.annotations.SerializedName

/**
 * The id of the lead that was created.
 */
data class LastCallLeadResponseDTO(
    @SerializedName("id")
    val id: String,
)
