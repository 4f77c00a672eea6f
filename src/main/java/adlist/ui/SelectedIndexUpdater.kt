/*
 * Replaces the presenter's filterCountState value with the received integer, ignoring the previous
 * value.
 */
package adlist.ui

import kotlinx.coroutines.flow.update

class SelectedIndexUpdater(private val fragment: AdListFragment){
    suspend operator fun invoke(it: Int) {
        val presenter = fragment.presenter()
        presenter.filterCountState.update { _ -> it }
    }
}
