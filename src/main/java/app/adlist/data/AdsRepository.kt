package app.adlist.data

import app.adlist.SearchResult
import app.filter.state.Deferred
import io.reactivex.rxjava3.core.Single

/**
 * The ads of the search that a web URL stands for.
 */
interface AdsRepository {
    suspend fun fetchAds(sourceURL: String): Deferred<SearchResult, AdsError>

    fun observeAds(sourceURL: String): Single<SearchResult>
}

/** Why the ads could not be fetched. */
sealed class AdsError {
    data object Service : AdsError()
    data object Network : AdsError()
}
