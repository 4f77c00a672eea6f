/*
 * Builds rows of checkable items for picking options. A tap turns the current selection into a new
 * list and passes it to the caller, who supplies it back on the next composition. singleChoice and
 * multiChoice adapt their own selection types to the generic choiceGroup. choiceGroup draws an
 * optional title item meaning nothing selected, then one item per option; nothing here stores the
 * selection.
 */
@file:JvmName("SelectionControls")

package app.account.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A selected value missing from options checks no item at all, not even the title. Tapping the
 * selected option clears it and tapping another replaces it. An empty list reaches the caller as
 * null.
 */
@Composable
fun singleChoice(
    modifier: Modifier = Modifier,
    options: List<SegmentModel>,
    title: String? = null,
    style: ButtonStyle = ButtonStyle.BUTTON,
    enabled: Boolean = true,
    selected: SegmentModel? = null,
    onSelectionChanged: (SegmentModel?) -> Unit
) = choiceGroup(
    modifier = modifier,
    options = options,
    title = title,
    style = style,
    enabled = enabled,
    items = selected?.let { listOf(it) } ?: emptyList(),
    onSelectionChanged = { onSelectionChanged(it.firstOrNull()) },
    onItemClicked = { if (it == selected) emptyList() else listOf(it) },
    itemFormatter = ItemLabelFormatter
)

/**
 * Tapping toggles one option: with list [A], tapping B gives [A, B] and tapping A gives []. A
 * duplicate entry takes one tap per copy to clear, since minus drops only the first occurrence.
 */
@Composable
fun multiChoice(
    modifier: Modifier = Modifier,
    options: List<SegmentModel>,
    title: String? = null,
    style: ButtonStyle = ButtonStyle.BUTTON,
    enabled: Boolean = true,
    list: List<SegmentModel>,
    onSelectionChanged: (List<SegmentModel>) -> Unit
) = choiceGroup(
    modifier = modifier,
    options = options,
    title = title,
    style = style,
    enabled = enabled,
    items = list,
    onSelectionChanged = onSelectionChanged,
    onItemClicked = { if (list.contains(it)) list - it else list + it },
    itemFormatter = OptionLabelFormatter
)

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T> choiceGroup(
    modifier: Modifier = Modifier,
    options: List<T>,
    title: String?,
    style: ButtonStyle = ButtonStyle.BUTTON,
    enabled: Boolean = true,
    items: List<T>,
    itemFormatter: @Composable (T) -> String,
    onSelectionChanged: (List<T>) -> Unit,
    onItemClicked: (T) -> List<T>,
) {
    // A single row of equally wide items, otherwise the items wrap over several lines.
    if (enabled) {
        // A weight of 1f on every child splits the row width equally among the title and all the
        // options.
        Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (title != null) {
                // The title is checked exactly when nothing is selected, and tapping it always
                // sends an empty selection.
                checkableItem(
                    modifier = Modifier.weight(1f),
                    text = title,
                    style = style,
                    checked = items.isEmpty(),
                    onCheckedChange = { onSelectionChanged(emptyList()) }
                )
            }
            // Each item asks onItemClicked for the next selection and passes the result straight
            // to onSelectionChanged.
            for (option in options) {
                checkableItem(
                    modifier = Modifier.weight(1f),
                    text = itemFormatter(option),
                    style = style,
                    checked = items.contains(option),
                    onCheckedChange = { onSelectionChanged(onItemClicked(option)) }
                )
            }
        }
    } else {
        // In a FlowRow, weight shares out the leftover space among the items on each wrapped line.
        FlowRow(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (title != null) {
                checkableItem(
                    modifier = Modifier.weight(1f),
                    text = title,
                    style = style,
                    checked = items.isEmpty(),
                    onCheckedChange = { onSelectionChanged(emptyList()) }
                )
            }
            for (option in options) {
                checkableItem(
                    modifier = Modifier.weight(1f),
                    text = itemFormatter(option),
                    style = style,
                    checked = items.contains(option),
                    onCheckedChange = { onSelectionChanged(onItemClicked(option)) }
                )
            }
        }
    }
}
