package vehicleappraisal

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** The price recommendation service: the price a vehicle with these ad values should ask. */
interface VehicleAppraisalApi {
    @POST("/price-recommendation")
    fun recommend(@Body values: Map<String, String>): Single<PriceRecommendationDTO>

    @POST("/v2/price-recommendation")
    fun recommendV2(@Body values: Map<String, String>): Single<PriceRecommendationDTO>
}

/** status: OK with price, MISSING_FIELDS with missingFields, or MODEL_FAILED. */
data class PriceRecommendationDTO(
    val status: String,
    val price: Int? = null,
    val missingFields: List<String>? = null,
)
