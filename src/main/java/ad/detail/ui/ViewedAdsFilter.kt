/*
 * Turns a set of viewed indexes into the matching similar-ads items and sends them as one
 * SelectedItems event to the screen's handler, only while the enabled flag is true.
 */
package ad.detail.ui

import app.common.state.MutableStateHolder
import app.di.SelectedItems
import coches.net.detail.screen.SimilarAdsItems
import coches.net.detail.screen.SimilarAdsScreen

class ViewedAdsFilter(
    private val items: SimilarAdsItems,
    private val screen: SimilarAdsScreen,
    private val isEnabled: MutableStateHolder<Boolean>,
) : (Set<Int>) -> Unit
{
    override fun invoke(viewedIndexes: Set<Int>) {
        if (isEnabled.value) {
            // Indexes with no matching item are skipped, and the results keep list order rather
            // than set order.
            val toFilter = items.items.filterIndexed { index, _ ->
                viewedIndexes.contains(index)
            }
            screen.eventHandler?.let { handler ->
                if (toFilter.isNotEmpty()) {
                    handler.events.send(SelectedItems(toFilter))
                }
            }
        }
    }
}
