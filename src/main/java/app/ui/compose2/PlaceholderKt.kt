/*
 * Wraps PlaceholderModifier in composed so the theme locals are read in composition. Passing
 * Color.Unspecified makes the theme's placeholder color apply.
 */
package app.ui.compose2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color

fun Modifier.placeholder(
    fadeContent: Boolean,
    shape: RoundedCornerShape,
    showShimmer: Boolean = true // define if shimmer animation must be applied over placeholder
) = composed {
    PlaceholderModifier(
        showShimmer = showShimmer,
        color = Color.Unspecified,
        fadeContent = fadeContent,
        shape = shape
    ).invoke()
}
