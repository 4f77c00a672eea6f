package adlist.presenter

import app.callback.FilterProvider
import app.callback.ItemProvider
import app.form.model.SearchMapper
import app.form.model.VehicleType
import coches.net.adList.model.dto.SearchQueryDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import search.api.SearchApi

/** The state of the search written in the user's own words. */
sealed interface AiSearchState {
    data object Idle : AiSearchState
    data object Loading : AiSearchState
    data class Error(val query: String) : AiSearchState
}

/**
 * Turns a search written in the user's own words into the current search, through the backend.
 */
class AiSearchDelegate(
    private val searchApi: SearchApi,
    private val filterProvider: FilterProvider,
    private val itemProvider: ItemProvider,
) {
    private val mutableState = MutableStateFlow<AiSearchState>(AiSearchState.Idle)
    val state: StateFlow<AiSearchState> = mutableState

    private var scope: CoroutineScope? = null

    /** Searches run in the given scope, the presenter's. */
    fun attach(scope: CoroutineScope) {
        this.scope = scope
    }

    fun search(query: String) {
        val scope = scope ?: return
        mutableState.value = AiSearchState.Loading
        scope.launch {
            runCatching { searchApi.searchWithAi(SearchQueryDTO(query)) }
                .onSuccess { response ->
                    val search = SearchMapper().toSearch(response.search)
                    itemProvider.setItems(search.vehicleType ?: VehicleType.CAR)
                    filterProvider.setFilter(search.filter)
                    mutableState.value = AiSearchState.Idle
                }
                .onFailure { mutableState.value = AiSearchState.Error(query) }
        }
    }
}
