/*
 * Looks up the result total for a form by running searchAds on its request and awaiting the Rx
 * result. Any thrown error, including cancellation, yields null instead.
 */
package app.filter.ui3

import coches.net.filter.FormState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.await

class PreliminarSearchCoroutine(
    private val viewModel: SearchFormViewModel,
    private val filter: FormState.SearchForm
                               ) {
    suspend operator fun invoke(scope: CoroutineScope): Int? = try {
        viewModel.searchAdsInteractor.searchAds(SearchParams.toSearchRequest(filter), 1).await().total
    } catch (e: Throwable) {
        null
    }
}
