/*
 * Builds the app's themed Material 3 buttons in Compose (flat, text, outlined and solid), and each
 * one hands its inner content to one shared helper that lays out an optional icon before or after
 * optional single-line text. Style data classes carry the colors, and ButtonSizes supplies height,
 * icon size, spacing and text style taken from the theme. The flat, outlined and solid buttons
 * follow one path: they treat the button as icon-only when there is an icon but no text, provide
 * the style's ripple color, and then choose shape, size and padding from that flag.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import motor.theme.AppTheme
import motor.theme.AppThemeLocals

/**
 * Default style and size arguments are read from composition locals when the call is made, so they
 * follow whichever theme encloses the caller.
 */
object ButtonComposables {

    /**
     * Runs inside a Material button's row content, so the icon and text it emits sit side by side.
     * With both iconRes and text null it emits nothing and leaves an empty button.
     */
    @Composable
    fun layoutIconAndText(
        iconRes: Int?,
        iconPosition: AdDetailView,
        size: ButtonSize,
        text: String?
    ) {
        // Only START and END draw the icon, so a single icon appears on at most one side of the
        // text.
        if (iconRes != null && iconPosition == AdDetailView.START) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(size.iconSize)
            )
        }

        text?.let {
            // Padding on both sides of the text sets the gap from an icon. With largeSizes that
            // gap is 8.dp, and longer text is cut to one ellipsized line.
            Text(
                text = it,
                modifier = Modifier.padding(horizontal = size.iconPadding),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = size.textStyle
            )
        }

        if (iconRes != null && iconPosition == AdDetailView.END) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(size.iconSize)
            )
        }
    }

    /**
     * Text-only, icon-only, or both. Omitting both gives an empty button.
     */
    @Composable
    fun flatButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        text: String? = null,
        iconRes: Int? = null,
        iconPosition: AdDetailView = AdDetailView.START,
        enabled: Boolean = true,
        style: FlatStyle = FlatStyle(
            contentColor = AppThemeLocals.LocalColors.current.primary,
            rippleColor = AppThemeLocals.LocalColors.current.ripple
        ),
        size: ButtonSize = ButtonSizes.largeSizes()
    ) {
        // Icon-only buttons are round, square and unpadded
        val iconOnly = iconRes != null && text == null

        // The ripple color is provided around the whole button so its press ripple uses
        // style.rippleColor.
        AppThemeLocals.ProvideRippleColor(style.rippleColor) {
            val shape = if (iconOnly) CircleShape else AppThemeLocals.LocalShapes.current.button
            // An icon-only button gets a size of size.height in both directions, so largeSizes
            // gives a 48×48 dp circle. With text, only the height is fixed at 48.dp and the width
            // follows the content.
            TextButton(
                onClick = onClick,
                modifier = if (iconOnly) modifier.size(size.height) else modifier.height(size.height),
                enabled = enabled,
                shape = shape,
                colors = ButtonDefaults.textButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = style.contentColor
                ),
                contentPadding = if (iconOnly) PaddingValues(0.dp) else ButtonDefaults.ContentPadding,
                content = { layoutIconAndText(iconRes, iconPosition, size, text) }
            )
        }
    }

    /**
     * Unlike the other buttons, text is required and the icon is always placed at START. It sets
     * no shape, so TextButton's own default shape applies.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun textButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        textColor: Color = AppThemeLocals.LocalColors.current.primary,
        iconRes: Int? = null,
        size: ButtonSize = ButtonSizes.largeSizes(),
        text: String
    ) {
        // Turning off minimum interactive size enforcement keeps Material from padding small
        // buttons up to its minimum touch target, so a smallSizes button measures 32.dp rather
        // than growing.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            // defaultMinSize only sets a floor on the height, so the button can grow taller than
            // size.height.
            TextButton(
                onClick = onClick,
                modifier = modifier.defaultMinSize(minHeight = size.height),
                enabled = enabled,
                colors = ButtonDefaults.textButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = textColor
                ),
                content = { layoutIconAndText(iconRes, AdDetailView.START, size, text) }
            )
        }
    }

    /**
     * 轮廓/描边按钮
     */
    @Composable
    fun outlinedButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        text: String? = null,
        iconRes: Int? = null,
        iconPosition: AdDetailView = AdDetailView.START,
        enabled: Boolean = true,
        style: OutlineStyle = OutlineStyle.OutlineStyleDefaults.create(),
        size: ButtonSize = ButtonSizes.largeSizes()
    ) {
        // Same icon-only rule as flatButton: an icon and no text makes a round, square button with
        // no padding.
        val iconOnly = iconRes != null && text == null

        AppThemeLocals.ProvideRippleColor(style.rippleColor) {
            val shape = if (iconOnly) CircleShape else AppThemeLocals.LocalShapes.current.button
            // The stroke is always 1.dp in style.strokeColor, whatever the button size, and the
            // fill stays transparent.
            OutlinedButton(
                onClick = onClick,
                modifier = if (iconOnly) modifier.size(size.height) else modifier.height(size.height),
                enabled = enabled,
                shape = shape,
                border = BorderStroke(
                    1f.dp,
                    style.strokeColor
                ),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = style.contentColor,
                ),
                contentPadding = if (iconOnly) PaddingValues(0.dp) else ButtonDefaults.ContentPadding,
                content = { layoutIconAndText(iconRes, iconPosition, size, text) }
            )
        }
    }

    /**
     * 实心按钮
     */
    @Composable
    fun solidButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        text: String?,
        iconRes: Int? = null,
        iconPosition: AdDetailView = AdDetailView.START,
        enabled: Boolean = true,
        style: SolidStyle = SolidStyle(
            backgroundColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.onPrimary,
            rippleColor = AppTheme.colors.solidRipple,
            disabledBackgroundColor = AppTheme.colors.disabledBackground,
            disabledContentColor = AppTheme.colors.disabledContent
        ),
        size: ButtonSize = ButtonSizes.largeSizes(),
        elevation: Float = 0f
    ) {
        // text has no default, so callers must pass it, and null means icon-only whenever iconRes
        // is set.
        val iconOnly = iconRes != null && text == null

        AppThemeLocals.ProvideRippleColor(style.rippleColor) {
            val shape = if (iconOnly) CircleShape else AppThemeLocals.LocalShapes.current.button
            // The one elevation value is used for the default, pressed, focused and hovered
            // states, so the shadow never changes on interaction. For example, elevation = 2f
            // gives 2.dp in all four states.
            Button(
                onClick = onClick,
                modifier = if (iconOnly) modifier.size(size.height) else modifier.height(size.height),
                enabled = enabled,
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = elevation.dp,
                    pressedElevation = elevation.dp,
                    focusedElevation = elevation.dp,
                    hoveredElevation = elevation.dp
                ),
                shape = shape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = style.backgroundColor,
                    contentColor = style.contentColor,
                    disabledContainerColor = style.disabledBackgroundColor,
                    disabledContentColor = style.disabledContentColor
                ),
                contentPadding = if (iconOnly) PaddingValues(0.dp) else ButtonDefaults.ContentPadding,
                content = { layoutIconAndText(iconRes, iconPosition, size, text) }
            )
        }
    }

    /**
     * Colors for solidButton. The disabled pair replaces the background and content colors when
     * enabled is false.
     */
    data class SolidStyle(
        val backgroundColor: Color,
        val contentColor: Color,
        val rippleColor: Color,
        val disabledBackgroundColor: Color,
        val disabledContentColor: Color
    )

    object ButtonSizes {
        /**
         * 32.dp high with 16.dp icons and 4.dp of text padding. This suits textButton, where the
         * minimum touch size is not enforced.
         */
        @Composable
        fun smallSizes(): ButtonSize {
            return ButtonSize(
                textStyle = AppThemeLocals.LocalTypography.current.button,
                height = 32.dp,
                iconSize = 16.dp,
                iconPadding = 4.dp
            )
        }

        /**
         * Same icon size and padding as largeSizes, but 8.dp shorter in height.
         */
        @Composable
        fun mediumSizes(): ButtonSize {
            return ButtonSize(
                textStyle = AppThemeLocals.LocalTypography.current.button,
                height = 40.dp,
                iconSize = 24.dp,
                iconPadding = 8.dp
            )
        }

        /**
         * This is the default size for every button here.
         */
        @Composable
        fun largeSizes(): ButtonSize {
            return ButtonSize(
                textStyle = AppThemeLocals.LocalTypography.current.button,
                height = 48.dp,
                iconSize = 24.dp,
                iconPadding = 8.dp
            )
        }
    }

    /**
     * Colors for flatButton, whose background is always transparent.
     */
    data class FlatStyle(
        val contentColor: Color,
        val rippleColor: Color
    )

    /**
     * Colors for outlinedButton. The stroke and content colors are separate, so the border can
     * differ from the label.
     */
    data class OutlineStyle(
        val strokeColor: Color,
        val contentColor: Color,
        val rippleColor: Color
    ) {
        object OutlineStyleDefaults {
            /**
             * Uses the theme's primary color for both stroke and content and the theme's ripple
             * color for presses.
             */
            @Composable
            fun create(): OutlineStyle {
                return OutlineStyle(
                    strokeColor = AppThemeLocals.LocalColors.current.primary,
                    contentColor = AppThemeLocals.LocalColors.current.primary,
                    rippleColor = AppThemeLocals.LocalColors.current.ripple
                )
            }
        }
    }
}
