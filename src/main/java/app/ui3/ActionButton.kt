/*
 * Provides a themed entry point for the text-plus-icon action button. It sets the style's content
 * color for everything inside, then hands all arguments to ActionButtonContent, using the solid
 * style and medium size when none are given.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button.ButtonSize
import app.ui.button.ButtonComposables as ButtonStyles
import app.ui.button.mediumButtonSize
import app.ui.button.solidButtonStyle
import motor.theme.ProvideContentColor

@Composable
fun ActionButton(
    onClick: () -> Unit,
    onIconClick: () -> Unit,
    modifier: Modifier,
    text: String,
    iconRes: Int,
    style: ButtonStyles.SolidStyle = solidButtonStyle(),
    size: ButtonSize = mediumButtonSize(),
) {
    // Setting the content color here means any child that reads the current content color, not
    // just the button's own colors, picks up style.contentColor.
    ProvideContentColor(style.contentColor) {
        ActionButtonContent(
            onClick = onClick,
            onIconClick = onIconClick,
            modifier = modifier,
            text = text,
            iconRes = iconRes,
            style = style,
            size = size,
        )
    }
}
