/*
 * Shows a pair of dropdowns for the lower and upper ends of a range, side by side or stacked. Each
 * list is narrowed by what is chosen on the other side, so the user cannot pick a lower bound
 * above the upper one or the reverse. Selection is not held here: the caller gets picks through
 * the two callbacks and must pass them back as selectedFromItem and selectedToItem for the
 * filtering to take effect.
 */
@file:JvmName("RangeSelector")

package app.account.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.compose.FilterValue

@Composable
fun drawRangeSelector(
    modifier: Modifier = Modifier,
    layout: ListLayout = ListLayout.VERTICAL,
    labelFrom: String,
    items: List<FilterValue>,
    selectedFrom: String?,
    selectedFromItem: FilterValue?,
    itemLabel: (@Composable (FilterValue) -> String)?,
    onItemSelectedFrom: (FilterValue) -> Unit,
    labelTo: String,
    selectedTo: String?,
    selectedToItem: FilterValue?,
    onItemSelectedTo: (FilterValue) -> Unit,
) {

    // Filtrados
    val itemsSourceFrom = selectedToItem?.let { selected ->
        items.filter { it.value.toInt() <= selected.value.toInt() }
    } ?: items

    // Every value must parse as an Int, or toInt throws a NumberFormatException. With values 1 to
    // 5 and 3 chosen as the lower bound, the upper list shows 3, 4 and 5; 3 stays in both lists
    // because the comparisons include equality.
    val itemsSourceTo = selectedFromItem?.let { selected ->
        items.filter { it.value.toInt() >= selected.value.toInt() }
    } ?: items

    // The layout only decides how the two dropdowns are arranged; items, selections and callbacks
    // are the same in both branches.
    when (layout) {

        // Horizontal (Row)
        ListLayout.HORIZONTAL -> {
            // The caller's modifier goes on the container, not on the dropdowns.
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each weight is 1, so the row is split equally.
                DropdownSelect(
                    modifier = Modifier.weight(1f, true),
                    label = labelFrom,
                    items = itemsSourceFrom,
                    selected = selectedFromItem,
                    itemRenderer = itemLabel ?: ToStringRenderer,
                    onItemSelected = { item -> onItemSelectedFrom(item) },
                )

                DropdownSelect(
                    modifier = Modifier.weight(1f, true),
                    label = labelTo,
                    items = itemsSourceTo,
                    selected = selectedToItem,
                    itemRenderer = itemLabel ?: ToStringRenderer,
                    onItemSelected = { item -> onItemSelectedTo(item) },
                )
            }
        }

        // Vertical (Column)
        ListLayout.VERTICAL -> {
            // Here the dropdowns get no weight, so each is measured on its own.
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // When itemLabel is null, both dropdowns fall back to ToStringRenderer.
                DropdownSelect(
                    label = labelFrom,
                    items = itemsSourceFrom,
                    selected = selectedFromItem,
                    itemRenderer = itemLabel ?: ToStringRenderer,
                    onItemSelected = { item -> onItemSelectedFrom(item) },
                )

                DropdownSelect(
                    label = labelTo,
                    items = itemsSourceTo,
                    selected = selectedToItem,
                    itemRenderer = itemLabel ?: ToStringRenderer,
                    onItemSelected = { item -> onItemSelectedTo(item) },
                )
            }
        }

    }
}
