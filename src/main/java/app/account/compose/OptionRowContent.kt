package app.account.compose

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Lazy-list content that can be passed wherever a LazyListScope lambda is expected. It adds one
 * lazy item per entry in items.
 */
class OptionRowContent(
    val items: ArrayList<SegmentModel>,
    val multiSelect: Boolean,
    val onSelectionChanged: (List<SegmentModel>) -> Unit,
    val enabled: Boolean,
    val itemFormatter: (SegmentModel) -> String,
    val selected: List<SegmentModel>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A null contentType puts every item in one reuse group.
        scope.items(items.size, contentType = { null },
            itemContent = { RecommendationListContent(items, multiSelect, onSelectionChanged, enabled, itemFormatter, selected) }
        )
    }
}
