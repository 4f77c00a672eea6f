/*
 * Both endpoints share one mapping from the service's answer to an AppraisalResult, run on the IO
 * scheduler.
 */
package vehicleappraisal

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException

/** Asks for the recommended price of the vehicle described by an ad form's values. */
class VehicleAppraisal(private val api: VehicleAppraisalApi) {

    fun getPriceRecommendation(values: Map<String, String>): Single<AppraisalResult> = map(api.recommend(values))

    fun getPriceRecommendationV2(values: Map<String, String>): Single<AppraisalResult> = map(api.recommendV2(values))

    /**
     * Errors never reach the subscriber: an IOException becomes NetworkError and any other error
     * ModelFailed. OK without a price also becomes ModelFailed, as does an unknown status.
     */
    private fun map(answer: Single<PriceRecommendationDTO>): Single<AppraisalResult> =
        answer.map { dto ->
            when {
                dto.status == "OK" && dto.price != null -> AppraisalResult.Recommendation(dto.price)
                // A null list becomes empty.
                dto.status == "MISSING_FIELDS" -> AppraisalResult.IncompleteInput(dto.missingFields.orEmpty())
                else -> AppraisalResult.ModelFailed
            }
        }
            .onErrorReturn { error -> if (error is IOException) AppraisalResult.NetworkError else AppraisalResult.ModelFailed }
            .subscribeOn(Schedulers.io())
}
