/*
 * Asks the location repository for suggestions matching a free-text query. It always requests the
 * LOCATION, POI, ZIPCODE and GEOSEARCH types together and returns the Deferred result unchanged.
 */
package app.station

import app.filter.state.Deferred
import data.stations.DataSourceError
import app.station.repository.LocationRepository
import suggest.SuggestRequest
import suggest.SuggestType
import suggest.Suggestion

class SearchLocationUseCase(
    val repository: LocationRepository
) {
    suspend operator fun invoke(query: String): Deferred<List<Suggestion>, DataSourceError> {
        val types = listOf(
            SuggestType.LOCATION,
            SuggestType.POI,
            SuggestType.ZIPCODE,
            SuggestType.GEOSEARCH
        )
        val request = SuggestRequest(query, types)
        return repository.suggest(request)
    }
}
