/*
 * Builds the placeholder modifier from theme values. The shimmer is optional, and the color falls
 * back to the theme.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.ui.button.ShimmerBrush
import placeholder.ShimmerDefaults
import placeholder.placeholder
import motor.theme.AppThemeLocals

internal class PlaceholderModifier(
    private val showShimmer: Boolean,
    private val color: Color,
    private val fadeContent: Boolean,
    private val shape: Shape
) {

    @Composable
    fun invoke(): Modifier {
        return Modifier.placeholder(

            highlight = if (showShimmer) {
                ShimmerBrush(
                    backgroundColor = AppThemeLocals.current.shimmerColor.copy(alpha = .1f),
                    animationSpec = ShimmerDefaults.animationSpec,
                    alpha = 0.6f,
                )
            } else {
                null
            },
            color = if (color == Color.Unspecified) {
                AppThemeLocals.current.placeholderColor
            } else {
                color
            },
            shape = shape,
            visible = fadeContent,
        )
    }
}
