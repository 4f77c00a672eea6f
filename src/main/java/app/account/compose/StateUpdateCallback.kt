/*
 * Dispatches a (Any?) -> Unit callback by kind, casting owner, payload and p in each branch. Kind
 * 0 reports a tapped marker, and kind 1 tracks an event and reloads the ad detail. Any other kind
 * resets the search content to a single filter.
 */
package app.account.compose

import addetail.AdDetailViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.FilterContent
import search.FilterKey
import search.SearchViewModel

class StateUpdateCallback(val kind: Int, val owner: Any?, val payload: Any?) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when(kind) {
            0 -> {
                // Selecting the first or last entry clears the selection
                val map = owner as List<MapViewModel>
                val marker = p as MapViewModel

                if (map.first() == marker || map.last() == marker) {
                    (payload as (MapViewModel?) -> Unit).invoke(null)
                } else {
                    (payload as (MapViewModel?) -> Unit).invoke(marker)
                }
            }
            1 -> {
                // Only a Unit argument is accepted. The tracked label comes from payload and is
                // paired with the ad id as text.
                p as Unit
                val viewModel = owner as AdDetailViewModel
                viewModel.tracker.track(viewModel.adId.toString(), payload as String)
                // load runs in the view model's scope, so invoke returns before loading finishes.
                viewModel.scope.launch { viewModel.load(false) }
            }
            else -> {
                // Replaces the whole content with the single updated filter
                val tabViewModel = owner as SearchViewModel
                val priceNotAvailable = p as List<*>
                val filter = payload as FilterKey

                // Example: if content holds filters A and B and filter is A, the result holds only
                // A with the new values.
                tabViewModel.state.update {
                    it.copy(
                        content = mapOf(
                            filter to FilterContent.Values(
                                priceNotAvailable
                            )
                        )
                    )
                }
            }
        }
    }
}
