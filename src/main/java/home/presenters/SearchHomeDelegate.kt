package home.presenters

import app.analytics.events3.AlertsViewModel
import app.callback.ItemProvider
import app.filter.state.onSuccess
import app.filter.ui3.PickerField
import app.filter.ui3.PickerFieldMultiSelection
import bconf.BconfRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import search.home.SearchHomeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The home search is seeded with empty named pickers and a count of zero.
 */
internal class SearchHomeDelegate(
    val updateSearchInteractor: SearchViewModel,
    getCurrentFilterTagsInteractor: GetCurrentFilterTagsInteractor,
    val bconfRepository: BconfRepository,
    val sectionRepository: ItemProvider,
    val homeTracker: AlertsViewModel,
) : EventChannel<SearchHomeState, HomeAction>(
    seed = SearchHomeState(
        brand = PickerField("brand"),
        provinces = PickerFieldMultiSelection("provinces"),
        priceTo = PickerField("priceTo"),
        priceFrom = PickerField("priceFrom"),
        null,
        0
    ),
) {

    // Number of active filter tags, not counting the financing tag; emits 0 first.
    val filterCount = getCurrentFilterTagsInteractor
        .filterTags
        .get()
        .map(FilterTagsMapper(getCurrentFilterTagsInteractor))
        .map(NonFinancedCounter)
        .let { Observable.concat(Observable.just(0), it)!! }

    /**
     * Set from outside. While it is null, launchSearch does nothing and no search runs.
     */
    var scope: CoroutineScope? = null

    fun launchSearch() {
        // State is read before launching, so the search uses the filters as they are at call time.
        val search = state.value.toSearch()
        scope?.launch {
            updateSearchInteractor
                .updateResults(search)
                .onSuccess(::applyResults)
        }
    }
    
    private fun applyResults(results: ResultsSummary) {
        send(results)
    }

    /**
     * Counts every tag except "Financiado", and repeats count each time. For example, [a,
     * Financiado, a] gives 2.
     */
    object NonFinancedCounter : Function<List<String>, Int> {
        override fun apply(tags: List<String>): Int {
            return tags.count { it != "Financiado" }
        }
    }
}
