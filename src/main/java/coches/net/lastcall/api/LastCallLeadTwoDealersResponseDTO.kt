package coches.net.lastcall.api

import com.google.gson.annotations.SerializedName

/**
 * a is the number of last calls created, b tells whether the dealers are far from the user.
 */
data class LastCallLeadTwoDealersResponseDTO(
    @SerializedName("numberOfCreatedLastCalls")
    val a: Int,
    @SerializedName("areDealersFar")
    val b: Boolean,
)
