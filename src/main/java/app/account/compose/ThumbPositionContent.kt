/*
 * Places an item label above a slider track so that it follows the current value.
 */
package app.account.compose

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.coerceIn

@Composable
internal fun ThumbPositionContent(
    range: ClosedFloatingPointRange<Float>,
    labelWidth: Float,
    items: List<FilterValue>,
    progress: MutableState<Float>
) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val value = progress.value.coerceIn(range.start, range.endInclusive)
        val span = range.endInclusive - range.start
        // Position of the value inside the range, from 0 to 1
        val fraction = (if (span == 0f) 0f else (value - range.start) / span).coerceIn(0f, 1f)
        // The available width minus 8 and minus the label width gives the distance the label's
        // start can travel. With 300 dp available and a 60 dp label, that distance is 232 dp, and
        // a fraction of 0.5 gives an offset of 116 dp.
        val totalWidth = maxWidth.value - (8 + labelWidth)

        val offset = totalWidth * fraction
        // The index comes from the raw progress and is truncated, so 2.7 selects items[2].
        val index = progress.value.toInt()

        LabelText(
            label = items[index].label,
            width = labelWidth,
            modifier = Modifier.padding(start = offset.dp)
        )
    }
}
