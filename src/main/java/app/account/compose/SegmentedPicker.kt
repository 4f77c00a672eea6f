/*
 * Lays out one outlined button per option in a row with equal weights, so the buttons share the
 * width evenly. Each button is 40 dp tall. A tap reports that button's option to
 * onSelectionChanged. The caller owns the selection and must pass it back for the highlight to
 * move.
 */
package app.account.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import motor.theme.AppThemeLocals
import kotlin.collections.first
import kotlin.collections.last

@Composable
internal fun SegmentedPicker(
    modifier: Modifier,
    options: List<SegmentedPickerModel>,
    selection: SegmentedPickerModel,
    onSelectionChanged: (SegmentedPickerModel) -> Unit,
) {
    Row(
        modifier = modifier
    ) {
        options.forEach { pickerModel ->
            OutlinedButton(
                onClick = { onSelectionChanged(pickerModel) },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .height(40.dp),
                shape = when (pickerModel) {
                    // Options are matched with data-class equality. The first option gets rounded
                    // start corners and the last gets rounded end corners. With a single option,
                    // only the first branch matches. An option equal to the first one also takes
                    // the first branch.
                    options.first() -> RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                    options.last() -> RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
                    else -> RoundedCornerShape(0.dp)
                },
                border = if (pickerModel == selection) {
                    BorderStroke(1.dp, AppThemeLocals.colors.current.surface)
                } else {
                    BorderStroke(1.dp, AppThemeLocals.colors.current.outline)
                },
                colors = if (pickerModel == selection) {
                    // The selected button fills with the accent colour. The other buttons keep the
                    // default outlined colours.
                    ButtonDefaults.outlinedButtonColors(backgroundColor = AppThemeLocals.colors.current.accent)
                } else {
                    ButtonDefaults.outlinedButtonColors()
                }
            ) {
                OutlinedButtonContent(pickerModel)
            }
        }
    }
}
