/*
 * Lets the user pick one FilterValue from a list by sliding along a stepped track, with the
 * current item's label floating above the thumb. SegmentedItems maps the list onto the range 0 to
 * size - 1 with one stop per item, then seeds the slider state with the selected item's index. It
 * hands that state to FieldValueReader, and LabelText draws the badge. Because the label reads the
 * same state the slider writes, it follows the thumb during a drag and settles on the snapped
 * index when the drag ends.
 */
package app.account.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import motor.theme.AppColors
import motor.theme.AppThemeLocals
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Draws a single-line, centred white badge on the theme's primary colour, at least width dp wide
 * so short labels keep a predictable size for positioning.
 */
@Composable
fun LabelText(
    label: String,
    width: Float,
    modifier: Modifier
) {
    Text(
        text = label,
        modifier = modifier
            .background(MaterialTheme.colors.primary, RoundedCornerShape(4))
            .padding(2.dp)
            .widthIn(min = width.dp),
        color = Color.White,
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
}

@Composable
fun SegmentedItems(
    items: List<FilterValue>,
    selected: FilterValue?,
    width: Float = 24f,
    enabled: Boolean,
    onItemSelectedTo: (FilterValue) -> Unit
) {
    // With no selection, the first item is treated as selected.
    val selectedItem = selected ?: items.firstOrNull()
    val valueHolder = Ref.ObjectRef<Float?>()
    // Slider steps count only the stops between the two ends, so n items need n - 2. For five
    // items that is 3 steps, giving stops at 0, 1, 2, 3 and 4.
    val steps = items.size - 2
    val valueRange = 0f..(items.size - 1).toFloat()
    // Keyed on selectedItem, so a new selection coming from outside resets the thumb to that
    // item's index.
    var valueState = remember(selectedItem) { mutableStateOf(items.indexOf(selectedItem).toFloat()) }
    Column {
        if (enabled) {
            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                // Places the label of the current item above the slider position.
                val span = valueRange.endInclusive - valueRange.start
                // fraction places the slider value within 0 to 1 along the track: with range 0..4
                // and value 3 it is 0.75. A single item gives a span of 0, so the label stays at
                // the left edge instead of dividing by zero.
                val fraction = if (span > 0f) (valueState.value - valueRange.start) / span else 0f
                // Rounding picks the nearest item while the thumb sits between stops. The offset
                // scales across maxWidth minus the label width, so at fraction 1 the label's right
                // edge meets the track's end.
                items.getOrNull(valueState.value.roundToInt())?.let { item ->
                    LabelText(
                        label = item.toString(),
                        width = width,
                        modifier = Modifier.offset(x = (maxWidth - width.dp) * fraction),
                    )
                }
            }
        }
        // Gives the slider's touch ripple the accent colour used by its track and thumb.
        AppThemeLocals.ProvideRippleColor(AppColors.Accent) {
            FieldValueReader(
                valueRange = valueRange,
                steps = steps,
                valueState = valueState,
                valueHolder = valueHolder,
                onValueChange = onItemSelectedTo,
                options = items,
            )
        }
    }
}
