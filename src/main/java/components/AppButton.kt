/*
 * Primary wraps Material's Button in the app theme. It provides colors.rippleColor as the ripple
 * for its content, fixes the height at 48 dp, and uses the theme's button shape. It maps the other
 * four colours onto Material's button colours and sets the label in the theme's button text style.
 */
package components

import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import motor.theme.AppThemeLocals

/** The app's buttons. */
object AppButton {
    /** The colours of a button: background and content, enabled and disabled, and its ripple. */
    data class Colors(
        val backgroundColor: Color,
        val contentColor: Color,
        val disabledBackgroundColor: Color,
        val disabledContentColor: Color,
        val rippleColor: Color,
    )

    /** The main action of a screen: a filled 48 dp button with [text]. */
    @Composable
    fun Primary(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        text: String,
        enabled: Boolean = true,
        colors: Colors,
    ) {
        /**
         * The ripple colour is provided around the Button because Material's buttonColors has no
         * slot for a ripple.
         */
        AppThemeLocals.ProvideRippleColor(colors.rippleColor) {
            Button(
                onClick = onClick,
                modifier = modifier.height(48.dp),
                enabled = enabled,
                shape = AppThemeLocals.LocalShapes.current.button,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colors.backgroundColor,
                    contentColor = colors.contentColor,
                    disabledBackgroundColor = colors.disabledBackgroundColor,
                    disabledContentColor = colors.disabledContentColor,
                ),
            ) {
                // No colour is set on the label, so it takes contentColor or disabledContentColor
                // from the Button, depending on enabled.
                Text(text = text, style = AppThemeLocals.LocalTypography.current.button)
            }
        }
    }
}
