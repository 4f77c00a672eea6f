/*
 * Shows a generic picker: a TextField displaying the rendered selection, with a DropdownMenu
 * listing every item. Tapping the field toggles a remembered expanded flag, which also picks the
 * up or down icon. Choosing an item reports it and closes the menu. The caller owns the selection
 * and passes it back in as selected.
 */
package app.account.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.motor.uikit.R

import kotlin.Unit

@Composable
fun <T : Any> DropdownSelect(
    modifier: Modifier = Modifier,
    label: String? = null,
    items: List<T>,
    hint: String? = null,
    selected: T?,
    itemRenderer: @Composable (T) -> String = ToStringRenderer,
    onItemSelected: (T) -> Unit,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
    enabled: Boolean = true
) {
    // Kept across recompositions, but starts closed again whenever the composable re-enters
    // composition.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier.wrapContentSize(Alignment.Center), contentAlignment = Alignment.TopStart) {
        // value is null when nothing is selected; otherwise itemRenderer turns the selection into
        // the shown text.
        TextField(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clickable { expanded = !expanded },
            label = label,
            colors = colors,
            hint = hint,
            value = selected?.let { itemRenderer(it) },
            trailingDrawable = if (expanded) R.drawable.uikit_ic_angle_up else R.drawable.uikit_ic_arrow_down
        )
        // The menu only opens while the field is enabled
        DropdownMenu(
            expanded = expanded && enabled,
            onDismissRequest = { expanded = false },
            modifier = Modifier.width(200.dp).align(Alignment.Center)
        ) {
            // Lists all items in order, including the current selection, with nothing marking it.
            items.forEach {
                ClickableItem(item = it, itemRenderer = itemRenderer) { item ->
                    onItemSelected(item)
                    // The menu closes only after onItemSelected runs. A tap outside closes it
                    // through onDismissRequest without selecting anything.
                    expanded = false
                }
            }
        }
    }
}

@Composable
fun <T> ClickableItem(
    item: T,
    itemRenderer: @Composable (T) -> String,
    onClick: (T) -> Unit
) {
    // Hands the item itself back to onClick, so callers get the chosen value without capturing it
    // for each row.
    DropdownMenuItem(onClick = { onClick(item) }) {
        AppText(text = itemRenderer(item))
    }
}
