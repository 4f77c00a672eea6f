/*
 * Handles the location permission result. On a grant it enables location and refreshes the search
 * with the current position; on a denial it reselects the shown suggestion.
 */
package adlist.ui

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class LocationGrantCallback(private val fragment: AdListFragment) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(isGranted: Boolean) {
        // Both values are null unless the UI state is Content, and the suggestion is also null
        // when the state is not a Suggestion.
        val data = fragment.uiState() as? ListUiState.Content
        val state = data?.filterSuggestionState as? FilterState.Suggestion
        if (isGranted) {
            val search = data?.viewModel?.search
            fragment.lifecycleScope.launch {
                fragment.locationDataStore.setLocationEnabled(true)
                fragment.updateSearchWithCurrentLocation(search)
            }
        } else if (state != null) {
            fragment.presenter().selectFilterSuggestion(state.filterSuggestion)
        }
    }
}
