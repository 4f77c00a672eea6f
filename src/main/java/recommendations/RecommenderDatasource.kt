/*
 * Fetches recommendations for an ad on a background dispatcher and returns the outcome as a
 * Deferred value instead of throwing. Each failure is logged and then mapped to one of two error
 * kinds. HTTP errors, HttpException imported as LastCallException, are split by status code, and
 * every other failure becomes a server error.
 */
package recommendations

import com.fenlelia.motor.recommendations.datasource.RecommenderResponse
import retrofit2.HttpException as LastCallException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.DebugLog
import app.filter.state.Deferred

internal class RecommenderDatasource(
    private val api: RecommenderApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun getRecommendationsByAd(adId: String): Deferred<RecommenderResponse, RecommenderError> =
        withContext(dispatcher) {
            runCatching {
                api.fetchRecommendations(adId)
            }.onFailure { error ->
                DebugLog.error(error, "Error when obtaining recommendations")
            }.fold(
                onSuccess = {
                    Deferred.Success(it)
                },
                onFailure = {
                    if (it is LastCallException) {
                        // Status codes below 500 are reported as a missing ad
                        val recommenderError =
                            if (it.code() < 500) RecommenderError.AdNotFound else RecommenderError.ServerError
                        // Example: a 404 maps to AdNotFound, while a 500 or 503 maps to
                        // ServerError.
                        Deferred.Failure(recommenderError)
                    } else {
                        // Failures that are not HTTP errors, such as I/O errors, are reported as
                        // ServerError.
                        Deferred.Failure(RecommenderError.ServerError)
                    }
                },
            )
        }

    sealed class RecommenderError {
        data object AdNotFound : RecommenderError()
        data object ServerError : RecommenderError()
    }
}
