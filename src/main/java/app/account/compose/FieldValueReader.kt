/*
 * Renders a full-width, accent-coloured slider whose position serves as an index into a list of
 * options. Each drag frame writes the raw value into both the shared state and the holder. Only
 * when the drag ends is the position rounded to a whole index and the matching option reported, so
 * the caller gets one selection per gesture rather than one per frame.
 */
package app.account.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import motor.theme.AppColors
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

@Composable
fun FieldValueReader(
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    valueState: MutableState<Float>,
    valueHolder: Ref.ObjectRef<Float?>,
    onValueChange: (FilterValue) -> Unit,
    options: List<FilterValue>
) {
    // The finish handler reads the holder first and falls back to the state when the holder is
    // null. Releasing at 2.6 rounds to 3 and reports options[3]. An index outside the list, such
    // as 5 with four options, still snaps the thumb but reports nothing.
    Slider(
        value = valueState.value,
        onValueChange = { newValue ->
            valueHolder.element = newValue
            valueState.value = newValue
        },
        modifier = Modifier.fillMaxWidth(),
        valueRange = valueRange,
        steps = steps,
        onValueChangeFinished = {
            // Snap if jumped.
            val snapped = (valueHolder.element ?: valueState.value).roundToInt()
            valueState.value = snapped.toFloat()
            options.getOrNull(snapped)?.let { newSelected ->
                onValueChange(newSelected)
            }
        },
        colors = SliderDefaults.colors(
            thumbColor = AppColors.Accent,
            activeTrackColor = AppColors.Accent,
            inactiveTrackColor = AppColors.Muted,
            disabledActiveTrackColor = AppColors.Muted,
            disabledInactiveTrackColor = AppColors.Muted,
            activeTickColor = AppColors.Accent,
            inactiveTickColor = AppColors.Muted,
            disabledActiveTickColor = AppColors.Muted,
            disabledInactiveTickColor = AppColors.Muted,
        )
    )
}
