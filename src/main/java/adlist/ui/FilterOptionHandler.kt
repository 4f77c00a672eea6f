/*
 * Handles a click on a suggestion option. It either rewrites the current search filters or starts
 * the location flow, then always reports the selection to the presenter. The current search comes
 * from the fragment's UI state at click time.
 */
package adlist.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.form.model.AdSearch
import app.suggestion.FilterOption
import app.suggestion.FilterOptionAction
import kotlinx.coroutines.launch

class FilterOptionHandler(
    private val fragment: AdListFragment,
    private val state: FilterState
) : (FilterOption) -> Unit {
    override fun invoke(option: FilterOption) {
        // This is null unless the UI state is Data, and an update option then does nothing.
        val search = (fragment.uiState() as? ListUiState.Data)?.list?.search
        when (val action = option.action) {
            is FilterOptionAction.Update -> {
                if (search != null) {
                    val newFilters = action.transform(search.filters)
                    // When applyFilter returns null, no search update is sent.
                    AdSearch.applyFilter(search, newFilters)?.let {
                        fragment.presenter().updateSearch(it)
                    }
                }
            }

            FilterOptionAction.RequestLocation -> {
                val ctx = fragment.requireActivity()
                // If permission is already held, location is enabled in the store before the
                // location filter is initialized. Both steps run in order in the fragment's
                // lifecycle scope.
                if (ContextCompat.checkSelfPermission(
                        ctx,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.lifecycleScope.launch {
                        fragment.locationDataStore.setLocationEnabled(true)
                        fragment.presenter().initLocationFilter(search)
                    }
                } else {
                    // Otherwise a permission request is launched, and the filter is not
                    // initialized here.
                    fragment.locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        }
        // Tracking runs for every option, whatever branch ran. The state must be a Suggestion, or
        // this cast throws.
        fragment.presenter().trackSuggestionOptionSelection(
            (state as FilterState.Suggestion).filterSuggestion,
            option
        )
    }
}
