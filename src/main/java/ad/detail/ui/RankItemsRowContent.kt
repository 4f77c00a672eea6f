/*
 * Emits one ItemPagerContent per PriceRank into a lazy list, in list order, all sharing the same
 * onAction callback.
 */
package ad.detail.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import model.PriceRank

class RankItemsRowContent(
    val items: ArrayList<PriceRank>,
    val onAction: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items) { item ->
            ItemPagerContent(item, onAction)
        }
    }
}
