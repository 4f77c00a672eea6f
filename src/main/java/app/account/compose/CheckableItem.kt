/*
 * Draws one selectable option as a button whose look follows the checked flag, and sends every tap
 * to the caller's onCheckedChange without keeping any selection state itself. The enum position of
 * the style picks between an animated outlined tile and a swap between the app's primary and
 * secondary buttons.
 */
package app.account.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import motor.theme.AppColors
import motor.theme.LocalAppColors
import app.ui.button.ButtonSize
import app.ui.button.primaryButton
import app.ui.button.secondaryButton

@Composable
fun checkableItem(
    modifier: Modifier,
    text: String,
    style: ButtonStyle,
    checked: Boolean,
    onCheckedChange: () -> Unit
) {
    // The branch depends on the constant's declaration order in ButtonStyle, so reordering that
    // enum changes which callers get the outlined tile.
    when (style.ordinal) {
        // First style: an outlined tile whose colours and border animate with the checked state.
        0 -> {
            // Each colour animates toward its target whenever checked flips; checked colours come
            // from the composition's LocalAppColors, unchecked ones from the fixed AppColors
            // values.
            val backgroundColor by animateColorAsState(
                if (checked) LocalAppColors.current.selectedBackground else AppColors.UnselectedBackground
            )
            val contentColor by animateColorAsState(
                if (checked) LocalAppColors.current.accent else AppColors.UnselectedContent
            )
            val borderColor by animateColorAsState(
                if (checked) LocalAppColors.current.accent else Color.Transparent
            )
            // Together with the transparent colour, a width of 0 dp leaves an unchecked tile with
            // no visible border.
            val borderWidth by animateDpAsState(if (checked) 2.dp else 0.dp)
            // The caller's modifier comes first, so a weight set by choiceGroup sizes the slot and
            // fillMaxWidth fills it; the height stays fixed at 45 dp.
            OutlinedButton(
                onClick = onCheckedChange,
                modifier = modifier.fillMaxWidth().height(45.dp),
                border = BorderStroke(borderWidth, borderColor),
                colors = ButtonDefaults.outlinedButtonColors(backgroundColor, contentColor),
                contentPadding = PaddingValues(4.dp)
            ) {
                OutlinedButtonContent(checked, text)
            }
        }
        else -> {
            // Checked shows the primary button and unchecked the secondary one, both XL and never
            // loading, and either one reports a tap through the same callback.
            if (checked) {
                primaryButton(
                    text = text,
                    size = ButtonSize.XL,
                    isLoading = false,
                    backgroundColor = LocalAppColors.current.buttonBackground,
                    contentColor = LocalAppColors.current.buttonContent,
                    enabled = true,
                    onClick = onCheckedChange
                )
            } else {
                secondaryButton(
                    text = text,
                    size = ButtonSize.XL,
                    isLoading = false,
                    isCompact = false,
                    backgroundColor = LocalAppColors.current.buttonBackground,
                    contentColor = LocalAppColors.current.buttonContent,
                    onClick = onCheckedChange
                )
            }
        }
    }
}
