/*
 * Holds the home search block's state: brand, provinces and price pickers, a filter count and a
 * result total. Loading stores the coroutine scope, then runs searchInitCoroutine, which feeds
 * picker options, counts and a first search back through send. Each change made in setFilter
 * rewrites the state and calls launchSearch. launchSearch turns the state into a search, runs it
 * in the stored scope and sends the summary back, so only the total reaches the state. Screen
 * effects leave as HomeAction through send.
 */
package home.presenters

import app.analytics.events3.AlertsViewModel
import adlist.interactors.GetCurrentFilterTagsInteractor
import app.callback.FilterProvider
import app.callback.ItemProvider
import app.filter.actions.FilterKind
import app.filter.state.BadgeConfig
import app.filter.state.onSuccess
import app.filter.ui3.PickerField
import app.filter.ui3.PickerFieldMultiSelection
import app.account.compose.FilterValue
import app.presentation.EventChannel
import bconf.BconfRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import search.home.SearchHomeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchHomeDelegate(
    val updateSearchInteractor: SearchViewModel,
    getCurrentFilterTagsInteractor: GetCurrentFilterTagsInteractor,
    val bconfRepository: BconfRepository,
    val sectionRepository: ItemProvider,
    val homeTracker: AlertsViewModel,
    private val filterProvider: FilterProvider,
) : EventChannel<SearchHomeState, HomeAction>(
    initial = SearchHomeState(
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
        .get()
        .map(NonFinancedCounter)
        .let { Observable.concat(Observable.just(0), it)!! }

    /**
     * Null until load sets it; while null, launchSearch skips the launch and nothing is searched.
     */
    var scope: CoroutineScope? = null

    /** The offer types of the current search: those picked under the card, which its search takes. */
    val offerTypes: List<String> get() = filterProvider.state.blockingFirst().offerTypes

    fun launchSearch() {
        // The search is built from the state as it is at call time, before the coroutine starts,
        // so a later change needs its own call.
        val search = state.value.toSearch(offerTypes)
        scope?.launch {
            updateSearchInteractor
                .updateResults(search)
                .onSuccess(::applyResults)
        }
    }
    
    private fun applyResults(results: ResultsSummary) {
        send(results)
    }

    override suspend fun onLoad() = searchInitCoroutine(this)

    override fun load(scope: CoroutineScope): Job {
        // Stored first, so every later launchSearch has a scope to launch in.
        this.scope = scope
        return super.load(scope)
    }

    override fun send(message: Any?) {
        // BadgeConfig fills the picker options, CountEvent and ResultsSummary set their numbers,
        // and a message of any other type is ignored.
        when (message) {
            is BadgeConfig -> updateState { it.withConfig(message) }
            is CountEvent -> updateState { it.copy(filterCount = message.filterCount) }
            is ResultsSummary -> updateState { it.copy(totalResults = message.totalResults) }
            is HomeAction -> emitEffect(message)
        }
    }

    /**
     * Sets a brand, a price or toggles a province of the search block, then counts its ads again.
     */
    fun setFilter(key: FilterKind, value: String) {
        updateState { state ->
            when (key) {
                // The pick becomes the item whose value equals the string, or null if none does,
                // which clears the pick.
                FilterKind.BRAND -> state.copy(brand = state.brand.copy(value = state.brand.items.firstOrNull { it.value == value }))
                FilterKind.PRICE_MIN -> state.copy(priceFrom = state.priceFrom.copy(value = state.priceFrom.items.firstOrNull { it.value == value }))
                FilterKind.PRICE_MAX -> state.copy(priceTo = state.priceTo.copy(value = state.priceTo.items.firstOrNull { it.value == value }))
                FilterKind.PROVINCES -> {
                    // Toggle example: with a selected and b not, "b" selects b and the value
                    // becomes [a, b]; "a" then drops a, leaving [b].
                    val items = state.provinces.items.map { if (it.value == value) it.copy(selected = !it.selected) else it }
                    state.copy(provinces = state.provinces.copy(items = items, value = items.filter { it.selected }))
                }
                else -> state
            }
        }
        // Runs even for an unhandled key, so every call counts the ads again.
        launchSearch()
    }

    private fun SearchHomeState.withConfig(config: BadgeConfig): SearchHomeState {
        // Each map entry becomes a FilterValue, label first and id second; the item lists are
        // replaced, while the picked values are kept.
        fun values(map: Map<String, String>) = map.map { (id, label) -> FilterValue(label, id) }
        return copy(
            brand = brand.copy(items = values(config.brands())),
            provinces = provinces.copy(items = values(config.map("provinces"))),
            priceFrom = priceFrom.copy(items = values(config.map("prices3000"))),
            priceTo = priceTo.copy(items = values(config.map("prices3000"))),
        )
    }

    /**
     * For tags ["Financiado", "x", "x"] this gives 2; any other tag counts once per occurrence,
     * duplicates included.
     */
    object NonFinancedCounter : Function<List<String>, Int> {
        override fun apply(tags: List<String>): Int {
            return tags.count { it != "Financiado" }
        }
    }
}
