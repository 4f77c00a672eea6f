/*
 * Fills a lazy list with one checkable row per SegmentModel, computes the next selection on each
 * tap and hands it to onSelectionChanged. Rows read their checked state only from the selected
 * list given at construction, so a new instance with the updated list is needed for them to
 * change.
 */
package app.account.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

class OptionRowContent(
    val items: ArrayList<SegmentModel>,
    val multiSelect: Boolean,
    val onSelectionChanged: (List<SegmentModel>) -> Unit,
    val enabled: Boolean,
    val itemFormatter: (SegmentModel) -> String,
    val selected: List<SegmentModel>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Worked toggle: with selected [A], tapping B gives [B] for single select and [A, B] with
        // multiSelect, while tapping A gives [].
        scope.items(items.size, contentType = { null },
            itemContent = { index ->
                // One row per entry: the option at this index, checked and toggled as in choiceGroup.
                val option = items[index]
                checkableItem(
                    modifier = Modifier,
                    text = itemFormatter(option),
                    style = ButtonStyle.BUTTON,
                    checked = selected.contains(option),
                    onCheckedChange = {
                        onSelectionChanged(
                            if (selected.contains(option)) selected - option
                            else if (multiSelect) selected + option else listOf(option)
                        )
                    }
                )
            }
        )
    }
}
