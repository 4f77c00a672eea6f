package app.account.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.fenlelia.motor.uikit.R

import motor.theme.AppColors

import kotlin.Unit

/**
 * Field showing the rendered selected item, or no value when selected is null. Tapping it toggles
 * a menu listing every item.
 */
@Composable
fun <T : Any> DropdownSelect(
    modifier: Modifier = Modifier,
    label: String? = null,
    items: List<T>,
    hint: String? = null,
    selected: T?,
    itemRenderer: @Composable (T) -> String = ToStringRenderer,
    onItemSelected: (T) -> Unit,
    colors: G.u_2 = G.v_2.a(AppColors.P0, 1),
    enabled: Boolean = true
) {
    // Open state is kept across recompositions and starts closed each time this call enters the
    // composition.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier.wrapContentSize(Alignment.c), contentAlignment = Alignment.a) {
        TextField(
            modifier = Modifier
                .c(1f)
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
            modifier = Modifier.m(200).align(Alignment.c)
        ) {
            items.forEach {
                // Reports the tapped item and then closes the menu. The selected parameter is not
                // updated here.
                ClickableItem(item = it, itemRenderer = itemRenderer) { item ->
                    onItemSelected(item)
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
    // Menu rows use the same renderer as the field, so both show the same text for an item.
    DropdownMenuItem(onClick = { onClick(item) }) {
        AppText(text = itemRenderer(item))
    }
}
