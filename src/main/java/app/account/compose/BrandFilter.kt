/*
 * Draws a brand filter screen with a back bar, an optional search box, an optional clear row, a
 * scrolling list of brand rows and, when enabled, a bottom bar. BrandListScreen keeps a saveable
 * search query and derives the visible list from values and that query. No selection is stored
 * here: each row reads model.selected and reports taps upward, so the caller must pass updated
 * values before any checkbox changes. brands is a fixed list of four sample entries.
 */
package app.account.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.uikit.R
import app.util.NumberFormatter
import theme.UiKitColors
import filtercomponents.Chip as FilterBottomBar
import motor.theme.AppTheme as UiKitTheme

/**
 * One brand row, drawn as an optional icon, the label, a badge text and an optional checkbox; a
 * tap on the checkbox goes to onItemSelectionChange.
 */
@Composable
fun BrandItem(
    model: FilterValue,
    modifier: Modifier,
    checked: Boolean,
    onItemSelectionChange: (Boolean) -> Unit,
) {
    // The caller's modifier comes before height and padding, so a clickable passed in covers the
    // whole 50dp row, including the 16dp side margins.
    Box(
        modifier = modifier
            .height(50.dp)
            .padding(start = 16.dp, end = 16.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(UiKitTheme.colors.surface),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (model.icon != null) {
                // Color.Unspecified applies no tint, so the drawable keeps its own colors.
                Icon(
                    painter = painterResource(model.icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified,
                )
            }
            Spacer(Modifier.width(8.dp))
            Text(
                text = model.label,
                color = UiKitTheme.colors.onSurface,
                textAlign = TextAlign.Start,
                style = UiKitTheme.typography.body,
            )
            // The weighted spacer takes all spare width, which pushes the badge and the checkbox
            // to the end of the row.
            Spacer(Modifier.weight(1f))
            // A null badge still produces an empty Text rather than no Text, so rows with and
            // without a badge lay out the same way.
            Text(
                text = model.badge?.let { NumberFormatter.format(it) } ?: "",
                color = UiKitColors.TextSecondary,
                textAlign = TextAlign.Start,
                style = UiKitTheme.typography.caption,
            )
            // checked only decides whether the checkbox is shown; whether it is ticked comes from
            // model.selected.
            if (checked) {
                Checkbox(
                    checked = model.selected,
                    onCheckedChange = { onItemSelectionChange(it) },
                    enabled = true,
                    colors = CheckboxDefaults.colors(checkedColor = UiKitTheme.colors.primary),
                )
            }
        }
    }
}

/**
 * enabled switches all selection UI on or off: the clear checkbox, the row checkboxes and the
 * bottom bar. selected only sets the bottom bar's visibility, and tag is the drawable used for the
 * back icon.
 */
@Composable
fun BrandListScreen(
    modifier: Modifier = Modifier,
    title: String?,
    subtitle: String?,
    values: List<FilterValue>,
    enabled: Boolean,
    results: String,
    selected: Boolean = true,
    tag: Int = R.drawable.uikit_ic_angle_left,
    onClickedItem: (FilterValue) -> Unit,
    onClickedClear: () -> Unit,
    onClickedComfirm: () -> Unit,
    onClickedBack: () -> Unit,
) {
    // rememberSaveable keeps the query across configuration changes; it starts empty, so every
    // value is shown at first.
    var query by rememberSaveable { mutableStateOf("") }
    // Keeps the items whose label contains the query
    val filtered = remember(values, query) {
        // The list is recomputed only when values or query change. A query of only spaces counts
        // as blank and shows everything. Any other query is matched as typed, spaces included: "
        // rom" keeps ALFA ROMERO through the space before ROMERO, but "romero " with a trailing
        // space keeps nothing.
        if (query.isNotBlank()) {
            // Case is ignored: "rom", "romero" and "alfa romero" all keep "ALFA ROMERO".
            values.filter { item ->
                item.label.contains(query, ignoreCase = true)
            }
        } else {
            values
        }
    }
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopStart)
                .background(UiKitColors.Background),
        ) {
            TopAppBar(
                title = {},
                modifier = Modifier.fillMaxWidth(),
                navigationIcon = {
                    IconButton(onClick = { onClickedBack() }) {
                        Icon(painter = painterResource(tag), contentDescription = null)
                    }
                },
                backgroundColor = UiKitTheme.colors.surface,
                contentColor = UiKitTheme.colors.primary,
                elevation = 4.dp,
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp),
            ) {
                // The search box appears only for a non-empty title. Its setter writes query,
                // which in turn changes filtered.
                if (!title.isNullOrEmpty()) {
                    Box(
                        modifier = modifier
                            .height(64.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(UiKitTheme.colors.surface)
                            .border(1.dp, UiKitColors.Border, RoundedCornerShape(8.dp)),
                    ) {
                        drawSearchField(
                            title,
                            Modifier.align(Alignment.Center),
                            query,
                            { query = it },
                        )
                    }
                }
                // The clear row, and the divider below it, appear only for a non-empty subtitle;
                // tapping the subtitle text also calls onClickedClear.
                if (!subtitle.isNullOrEmpty()) {
                    Box(
                        modifier = modifier
                            .height(50.dp)
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .background(UiKitTheme.colors.surface),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = subtitle,
                                modifier = modifier.clickable { onClickedClear() },
                                color = UiKitTheme.colors.onSurface,
                                textAlign = TextAlign.Start,
                                style = UiKitTheme.typography.body,
                            )
                            // Both checks use the full values list, not filtered, so selections
                            // hidden by the search still count. With the sample brands and the
                            // query "asia", AUDI is still selected, so this checkbox is unchecked
                            // and enabled.
                            if (enabled) {
                                // Checked while nothing is selected; usable only once something is selected
                                Checkbox(
                                    checked = values.none { it.selected },
                                    onCheckedChange = { onClickedClear() },
                                    enabled = values.any { it.selected },
                                    colors = CheckboxDefaults.colors(
                                        checkedColor = UiKitTheme.colors.primary,
                                        disabledColor = UiKitTheme.colors.primary,
                                    ),
                                )
                            }
                        }
                    }
                    Divider(
                        modifier = modifier.padding(top = 16.dp),
                        color = UiKitColors.Border,
                        thickness = 1.dp,
                    )
                }
                // 72dp of empty space follows the last row, so it can scroll up past anything
                // overlaid at the bottom of the outer Box.
                LazyColumn(
                    modifier = modifier.background(UiKitColors.Background),
                    contentPadding = PaddingValues(bottom = 72.dp),
                ) {
                    // Only the filtered items are listed. A tap on the row and a tap on its
                    // checkbox both call onClickedItem with the same item, and the caller decides
                    // how selection changes. Rows stay clickable even when enabled is false.
                    items(filtered) { item ->
                        BrandItem(
                            model = item,
                            modifier = modifier.clickable { onClickedItem(item) },
                            checked = enabled,
                            onItemSelectionChange = { onClickedItem(item) },
                        )
                        // A divider follows every row, the last one included.
                        Divider(color = UiKitColors.Border, thickness = 1.dp)
                    }
                }
            }
        }
        // The bar sits at the bottom of the Box over the list. Clear maps to onClickedClear and
        // close maps to onClickedComfirm.
        if (enabled) {
            FilterBottomBar(
                modifier = Modifier.align(Alignment.BottomCenter),
                text = results,
                visible = selected,
                hasChips = values.any { it.selected },
                onClear = { onClickedClear() },
                onClose = { onClickedComfirm() },
            )
        }
    }
}

/**
 * All four entries share value "1", extra "2" and badge 2, and AUDI and ALPINE start selected.
 * With the query "al", only ALFA ROMERO and ALPINE remain, and the bottom bar still reports a
 * selection.
 */
val brands = listOf<FilterValue>(
    FilterValue(label = "AUDI", value = "1", icon = R.drawable.uikit_ic_car, selected = true, extra = "2", badge = 2),
    FilterValue(label = "ALFA ROMERO", value = "1", icon = R.drawable.uikit_ic_car, selected = false, extra = "2", badge = 2),
    FilterValue(label = "ALPINE", value = "1", icon = R.drawable.uikit_ic_car, selected = true, extra = "2", badge = 2),
    FilterValue(label = "ASIA", value = "1", icon = R.drawable.uikit_ic_car, selected = false, extra = "2", badge = 2)
)
