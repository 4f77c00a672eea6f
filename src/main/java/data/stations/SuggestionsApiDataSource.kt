package data.stations

import app.filter.state.Deferred
import com.fenlelia.motor.mobilityServices.dto.stations.StationsApi
import suggest.SuggestRequest
import suggest.Suggestion

/**
 * Place suggestions from the mobility backend; a failed call gives NetworkError.
 */
class SuggestionsApiDataSource(private val api: StationsApi) {

    suspend fun getSuggestions(request: SuggestRequest): Deferred<List<Suggestion>, DataSourceError> = try {
        Deferred.Success(
            api.getSuggestions(request.text, request.suggestTypes?.joinToString(",") { it.name }, request.results)
        )
    } catch (e: Exception) {
        Deferred.Failure(DataSourceError.NetworkError.INSTANCE)
    }

    /**
     * The first suggestion for an address text, or null when there is none.
     */
    suspend fun getLocation(address: String): Suggestion? =
        (getSuggestions(SuggestRequest(address, null, results = 1)) as? Deferred.Success)?.value?.firstOrNull()
}
