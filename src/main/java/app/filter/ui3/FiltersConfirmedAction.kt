/*
 * Handles filter confirmation. It logs a filters-closed event when fromHome is non-empty. When the
 * current state is a search form that converts to a request, it runs a relevance-ordered search
 * and then runs the Braze sync action.
 */
package app.filter.ui3

import app.analytics.events2.MoreFiltersClosedEvent
import app.form.model.AdSearch
import app.form.model.OrderValue
import app.form.model.VehicleType
import coches.net.filter.FormState

class FiltersConfirmedAction(private val viewModel: SearchFormViewModel, private val title: String) {
    suspend operator fun invoke() {
        val term = viewModel.fromHome
        if (term.length > 0) {
            viewModel.filterTracker.dispatcher.dispatch(MoreFiltersClosedEvent(term))
        }
        val state = viewModel.stateFlow.value
        val form = state as? FormState.SearchForm
        val request = form?.let { SearchParams.toSearchRequest(it) }
        if (form != null && request != null) {
            val repository = viewModel.searchRepository
            val resolvedType = form.section
            val order = OrderValue.RELEVANCE
            val filters = request.filter
            val search = AdSearch(filters, resolvedType, order)
            val totalResults = form.totalResults
            // The form's total result count is passed to the search as text.
            val count = totalResults.toString()
            val results = repository.search(search, count, title)
            val onComplete = BrazeSyncRunnable(viewModel, request, form)
            // Because onErrorComplete sits after doOnComplete, a failed search is swallowed and
            // BrazeSyncRunnable runs only on success; the subscription is not kept.
            results.doOnComplete(onComplete).onErrorComplete().subscribe()
        }
        return 
    }
}
