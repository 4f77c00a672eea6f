package coches.net.lastcall.api

import com.google.gson.annotations.SerializedName

/**
 * a is the id of the lead that was created.
 */
data class LastCallLeadResponseDTO(
    @SerializedName("id")
    val a: String,
)
