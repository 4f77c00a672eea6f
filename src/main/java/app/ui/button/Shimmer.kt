/*
 * `Shimmer` supplies a `ShaderBrushLike` highlight made of three parts. It is a radial gradient
 * from the top-left corner whose radius grows with progress. Its alpha curve rises to a peak at
 * `progressForMaxAlpha` and falls after it. It also returns the animation spec that drives
 * progress.
 */
package app.ui.button

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.animation.core.FiniteAnimationSpec
import app.util.AppUtils
import kotlin.math.max

@Immutable
internal data class Shimmer(
    private val highlightColor: Color,
    private val animationSpec: FiniteAnimationSpec<Float>,
    private val progressForMaxAlpha: Float,
) : ShaderBrushLike {

    override fun createShader(size: Size, progress: Float): Brush {
        val transparentHighlightColor = highlightColor.copy(alpha = 0f)
        val colors = listOf(
            transparentHighlightColor,
            highlightColor,
            transparentHighlightColor,
        )
        val center = Offset.Zero
        // For a 100×200 area at progress 0.5 the radius is 200; the 0.01 floor keeps it positive
        // at progress 0.
        val radius = (max(size.width, size.height) * progress * 2).coerceAtLeast(0.01f)
        return Brush.radialGradient(
            colors = colors,
            center = center,
            radius = radius,
        )
    }

    /**
     * With `progressForMaxAlpha` 0.6, progress 0.3 passes fraction 0.5 to the rising lerp and
     * progress 0.8 passes fraction 0.5 to the falling one.
     */
    override fun progressToAlpha(progress: Float): Float = if (progress <= progressForMaxAlpha) {
        AppUtils.lerp(
            start = 0f,
            stop = 1f,
            fraction = progress / progressForMaxAlpha,
        )
    } else {
        AppUtils.lerp(
            start = 1f,
            stop = 0f,
            fraction = (progress - progressForMaxAlpha) / (1f - progressForMaxAlpha),
        )
    }

    override fun getAnimationSpec(): FiniteAnimationSpec<Float> = animationSpec

}
