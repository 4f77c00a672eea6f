/*
 * Reducer that sets the provinces' items to visibleItems and their value to the selected entries
 * of provinces, leaving the rest of the state unchanged.
 */
package home.presenters

import app.account.compose.FilterValue
import search.home.SearchHomeState

class VisibleItemsReducer(
    val visibleItems: ArrayList<FilterValue>,
    val provinces: List<FilterValue>
) : Function1<SearchHomeState, SearchHomeState> {
    override fun invoke(state: SearchHomeState): SearchHomeState {
        return state.copy(
            provinces = state.provinces.copy(
                items = visibleItems,
                value = provinces.filter { it.selected }
            )
        )
    }

}
