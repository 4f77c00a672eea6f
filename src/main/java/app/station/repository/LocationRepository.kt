/*
 * Passes address-search calls straight to SuggestionsApiDataSource. suggest returns the
 * suggestions or a DataSourceError wrapped in Deferred. getLocation returns a Suggestion for the
 * address, or null.
 */
package app.station.repository

import app.filter.state.Deferred
import data.stations.DataSourceError
import data.stations.SuggestionsApiDataSource
import suggest.SuggestRequest
import suggest.Suggestion

/**
 * Place suggestions for the address search.
 */
class LocationRepository(private val dataSource: SuggestionsApiDataSource) {

    suspend fun suggest(request: SuggestRequest): Deferred<List<Suggestion>, DataSourceError> =
        dataSource.getSuggestions(request)

    suspend fun getLocation(address: String): Suggestion? = dataSource.getLocation(address)
}
