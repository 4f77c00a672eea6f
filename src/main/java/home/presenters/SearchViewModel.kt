package home.presenters

import app.adlist.AdSearchRepository
import app.filter.state.Deferred
import app.form.model.AdSearch
import kotlinx.coroutines.rx3.await

/**
 * Counts the ads the home search finds, for the button of the search block.
 */
class SearchViewModel(private val adSearchRepository: AdSearchRepository) {
    suspend fun updateResults(search: AdSearch): Deferred<ResultsSummary, Throwable> =
        try {
            Deferred.Success(ResultsSummary(adSearchRepository.searchAds(search, 1).await().total))
        } catch (e: Exception) {
            Deferred.Failure(e)
        }
}

/** How many ads the home search finds. */
data class ResultsSummary(val totalResults: Int)

/** How many filters the current search has. */
data class CountEvent(val filterCount: Int)
