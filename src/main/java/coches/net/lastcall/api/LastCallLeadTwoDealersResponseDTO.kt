package coches.net.lastcall.api

import com.google.gson.annotations.SerializedName

/**
 * The number of last calls created, and whether the dealers are far from the user.
 */
data class LastCallLeadTwoDealersResponseDTO(
    @SerializedName("numberOfCreatedLastCalls")
    val numberOfCreatedLastCalls: Int,
    @SerializedName("areDealersFar")
    val areDealersFar: Boolean,
)
