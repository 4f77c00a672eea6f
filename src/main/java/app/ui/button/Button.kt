/*
 * Draws a pill-shaped clickable button with rounded corners and an optional leading icon, a text
 * label and an optional trailing close icon. The two public entry points, baseButton and
 * outlinedButton, fill in default colours from the theme and pass a fixed style to buttonBody,
 * which does all the drawing. The size chooses the padding, the icon sizes and the text scale, and
 * the enabled flag chooses bold or regular type. Labels go through checkLength before they are
 * shown, so long texts are cut short.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.uikit.R
import motor.theme.AppThemeLocals
import kotlin.text.take

/**
 * Text and icon colours default to the theme's content colour for the given background. No
 * borderColor is passed, so buttonBody's default applies, but the BASE style draws no stroke at
 * all.
 */
@Composable
fun baseButton(
    modifier: Modifier = Modifier,
    text: String,
    showClose: Boolean = false,
    icon: Int? = null,
    size: ButtonSize = ButtonSize.L,
    hasBorder: Boolean = true,
    enabled: Boolean = false,
    backgroundColor: Color,
    textColor: Color = AppThemeLocals.LocalColors.current.contentColorFor(backgroundColor),
    iconColor: Color = AppThemeLocals.LocalColors.current.contentColorFor(backgroundColor),
    onClick: () -> Unit,
) {
    buttonBody(
        modifier = modifier,
        text = text,
        showClose = showClose,
        icon = icon,
        style = GalleryViewState.BASE,
        size = size,
        hasBorder = hasBorder,
        enabled = enabled,
        backgroundColor = backgroundColor,
        textColor = textColor,
        iconColor = iconColor,
        onClick = onClick,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun buttonBody(
    modifier: Modifier,
    text: String,
    showClose: Boolean,
    icon: Int?,
    style: GalleryViewState,
    borderColor: Color = AppThemeLocals.LocalColors.current.primary,
    size: ButtonSize,
    hasBorder: Boolean,
    enabled: Boolean,
    backgroundColor: Color,
    textColor: Color,
    iconColor: Color,
    onClick: () -> Unit,
) {
    // Used as the surface elevation in dp.
    val borderSize = if (hasBorder) 3 else 0

    // The stroke depends only on the style, while hasBorder drives the elevation instead. Because
    // this when is an expression over an enum with no else branch, adding a GalleryViewState value
    // will not compile until a branch is added here.
    val border =
        when (style) {
            GalleryViewState.OUTLINED -> BorderStroke(1.dp, borderColor)
            GalleryViewState.BASE -> null
        }

    // The whole surface is the click target. The enabled flag is not passed here; it only selects
    // the typography below.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        color = backgroundColor,
        border = border,
        elevation = borderSize.dp,
        content = {
            val padding =
                when (size) {
                    // S, M and L have their own padding. Any other ButtonSize falls to the else
                    // branch and gets 16dp horizontal and 10dp vertical padding.
                    ButtonSize.S -> Modifier.padding(horizontal = 4.dp, vertical = 1.dp)
                    ButtonSize.M -> Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                    ButtonSize.L -> Modifier.padding(horizontal = 8.dp, vertical = 6.dp)
                    else -> Modifier.padding(horizontal = 16.dp, vertical = 10.dp)
                }
            Row(
                modifier = padding,
                verticalAlignment = Alignment.Top,
            ) {
                // The icon is a drawable resource id handed to painterResource. The Row aligns its
                // children to the top, so each icon centres itself vertically on its own.
                if (icon != null) {
                    // Small buttons get a 6dp gap after the icon and a 12dp icon; every other size
                    // gets 8dp and 14dp.
                    val iconEndPadding =
                        when (size) {
                            ButtonSize.S -> 6.dp
                            else -> 8.dp
                        }
                    val iconSize =
                        when (size) {
                            ButtonSize.S -> 12.dp
                            else -> 14.dp
                        }
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .padding(end = iconEndPadding)
                                .size(iconSize)
                                .align(Alignment.CenterVertically),
                        tint = iconColor,
                    )
                }
                // Overflow is set to Ellipsis, so text that checkLength has already shortened can
                // still be cut further if the row is too narrow.
                Text(
                    text = checkLength(text),
                    color = textColor,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    style =
                        if (enabled) {
                            // Enabled buttons use the bold variants. S and M share the small
                            // scale, and every other size uses the large one.
                            when (size) {
                                ButtonSize.S, ButtonSize.M -> AppThemeLocals.LocalTypography.current.smallBold
                                else -> AppThemeLocals.LocalTypography.current.largeBold
                            }
                        } else {
                            when (size) {
                                ButtonSize.S, ButtonSize.M -> AppThemeLocals.LocalTypography.current.small
                                else -> AppThemeLocals.LocalTypography.current.large
                            }
                        },
                )
                // The close icon has no click handler of its own, so tapping it fires the
                // surface's onClick. It uses the same tint as the leading icon.
                if (showClose) {
                    val closeIconSize =
                        when (size) {
                            ButtonSize.S -> 12.dp
                            else -> 14.dp
                        }
                    Icon(
                        painter = painterResource(R.drawable.uikit_ic_close),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .padding(start = 8.dp)
                                .size(closeIconSize)
                                .align(Alignment.CenterVertically),
                        tint = iconColor,
                    )
                }
            }
        },
    )
}

/**
 * hasBorder has no default here, so callers must always pass it. For this style it only sets the
 * 3dp elevation, because the 1dp stroke is always drawn.
 */
@Composable
fun outlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    showClose: Boolean = false,
    icon: Int? = null,
    size: ButtonSize = ButtonSize.L,
    hasBorder: Boolean,
    borderColor: Color = AppThemeLocals.LocalColors.current.primary,
    backgroundColor: Color = AppThemeLocals.LocalColors.current.surface,
    textColor: Color = AppThemeLocals.LocalColors.current.onSurface,
    iconColor: Color = AppThemeLocals.LocalColors.current.primary,
    enabled: Boolean = false,
    onClick: () -> Unit,
) {
    buttonBody(
        modifier = modifier,
        text = text,
        showClose = showClose,
        icon = icon,
        style = GalleryViewState.OUTLINED,
        size = size,
        backgroundColor = backgroundColor,
        textColor = textColor,
        borderColor = borderColor,
        hasBorder = hasBorder,
        enabled = enabled,
        iconColor = iconColor,
        onClick = onClick,
    )
}

// Texts longer than 34 characters are cut to 33 characters followed by an ellipsis.
fun checkLength(text: String): String =
    if (text.length > 34) {
        "${text.take(33)}…"
    } else {
        // Texts of 34 characters or fewer pass through unchanged. A 40-character text becomes its
        // first 33 characters plus the ellipsis, 34 characters in total.
        text
    }
