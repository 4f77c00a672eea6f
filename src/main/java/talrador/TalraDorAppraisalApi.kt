/*
 * Declares the authenticated GET of an ad's instant offer appraisal, decoded into
 * TalraDorAppraisalDTO.
 */
package talrador

import io.reactivex.rxjava3.core.Single
import network.Authenticated
import retrofit2.http.GET
import retrofit2.http.Path

/** The instant offer made for an ad, if any. */
interface TalraDorAppraisalApi {
    @GET("/instant-offer/ads/{adId}/appraisal")
    @Authenticated
    fun getAppraisal(@Path("adId") adId: String): Single<TalraDorAppraisalDTO>
}

/**
 * Only available is required; every other field defaults to null.
 */
data class TalraDorAppraisalDTO(
    val available: Boolean,
    val price: Int? = null,
    val date: String? = null,
    val deadline: String? = null,
    val availableDays: List<String>? = null,
    val auctionId: String? = null,
)
