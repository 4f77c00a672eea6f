package app.station

import app.filter.state.Deferred
import app.filter.state.registerQuery
import app.station.repository.LocationRepository
import suggest.SuggestRequest
import suggest.SuggestType

class SearchLocationUseCase(
    val repository: LocationRepository
) {
    suspend fun invoke(query: String): Deferred {
        // One query asks for all four suggestion types at once.
        val types = listOf(
            SuggestType.LOCATION,
            SuggestType.POI,
            SuggestType.ZIPCODE,
            SuggestType.GEOSEARCH
        )
        val request = SuggestRequest(query, types)
        // The query is registered on the returned Deferred before it is handed back.
        return repository.suggest(request).apply { registerQuery(listOf(query)) }
    }
}
