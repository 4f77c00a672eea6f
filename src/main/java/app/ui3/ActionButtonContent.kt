/*
 * Builds the body of the action button from a style and a size. The ripple color is supplied
 * first, so the Material3 button's press feedback uses it. Shape comes from the theme, and the
 * four colors come from the style. Inside, the label and the icon button sit in one vertically
 * centred row.
 */
package app.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonComposables
import app.ui.button.ButtonSize
import motor.theme.AppThemeLocals

/**
 * A solid button with [text], followed by the icon [iconRes] that is a button of its own: a tap on
 * the text runs [onClick], a tap on the icon runs [onIconClick].
 */
@Composable
fun ActionButtonContent(
    onClick: () -> Unit,
    onIconClick: () -> Unit,
    modifier: Modifier,
    text: String,
    iconRes: Int,
    style: ButtonComposables.SolidStyle,
    size: ButtonSize,
) {
    // The ripple color must wrap the Button so that both the outer button and the nested
    // IconButton use it.
    AppThemeLocals.ProvideRippleColor(style.rippleColor) {
        // The disabled colors only apply when the button is disabled. No enabled flag is passed
        // here, so it stays at the Button default.
        Button(
            onClick = onClick,
            modifier = modifier,
            shape = AppThemeLocals.LocalShapes.current.button,
            colors = ButtonDefaults.buttonColors(
                containerColor = style.backgroundColor,
                contentColor = style.contentColor,
                disabledContainerColor = style.disabledBackgroundColor,
                disabledContentColor = style.disabledContentColor
            ),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The label is kept to one line and ends with an ellipsis when it is too long.
                // Horizontal padding of size.iconPadding separates it from the button edge and the
                // icon.
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = size.iconPadding),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = size.textStyle
                )
                // The icon's touch box is 8dp larger than the drawn icon. For example, an iconSize
                // of 24dp gives a 32dp target. Being the inner clickable, it takes taps on the
                // icon so they reach onIconClick rather than onClick.
                IconButton(onClick = onIconClick, modifier = Modifier.size(size.iconSize + 8.dp)) {
                    // With a null contentDescription, accessibility services skip the icon.
                    Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(size.iconSize))
                }
            }
        }
    }
}
