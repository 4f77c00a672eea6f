/*
 * Fades between a placeholder and the real content by driving one Boolean transition that animates
 * two opposite alphas, with the placeholder's alpha at 1 while visible and the content's at 0. A
 * draw modifier reads both alphas at draw time. It draws each layer directly when fully opaque,
 * through an offscreen layer when partly faded, and skips it when nearly transparent. While the
 * placeholder is visible or still fading out, an infinite transition feeds a 0 to 1 progress into
 * the placeholder drawing. Refs carry the outline, size and layout direction from one draw to the
 * next.
 */
package app.ui.button

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.LayoutDirection

/**
 * Draws a placeholder of [color] clipped to [shape] over the content and cross-fades
 * between placeholder and content whenever [visible] changes.
 *
 * While the placeholder is showing, the progress of [highlight] is animated with its
 * infinite animation spec.
 *
 * Partially faded layers are drawn into an offscreen layer with the current alpha.
 */
fun Modifier.placeholder(
    visible: Boolean,
    color: Color,
    shape: Shape,
    highlight: PlaceholderHighlight?,
    placeholderFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = { spring() },
    contentFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = { spring() },
): Modifier = composed {
    // Values from the previous draw, used to reuse the placeholder outline.
    val lastSize = remember { Ref<Size>() }
    val lastLayoutDirection = remember { Ref<LayoutDirection>() }
    val lastOutline = remember { Ref<Outline>() }
    // Held in state so the draw lambda can read the latest highlight progress without recreating
    // the modifier.
    val highlightProgress = remember { mutableFloatStateOf(0f) }

    // The state is created once with the first value of visible; setting targetState on each
    // recomposition starts the fade only when visible actually changes.
    val transitionState = remember { MutableTransitionState(visible) }.apply { targetState = visible }
    val transition = updateTransition(transitionState, "placeholder_crossfade")

    val placeholderAlpha by transition.animateFloat(transitionSpec = placeholderFadeTransitionSpec) { placeholderVisible ->
        if (placeholderVisible) 1f else 0f
    }
    val contentAlpha by transition.animateFloat(transitionSpec = contentFadeTransitionSpec) { placeholderVisible ->
        if (placeholderVisible) 0f else 1f
    }

    val animationSpec = highlight?.animationSpec
    // Highlight animation keeps running during a fade-out until the placeholder's alpha drops
    // below 0.01, so the fading placeholder does not freeze mid-sweep.
    if (animationSpec != null && (visible || placeholderAlpha >= 0.01f)) {
        highlightProgress.floatValue = rememberInfiniteTransition(label = "")
            .animateFloat(initialValue = 0f, targetValue = 1f, animationSpec = animationSpec, label = "")
            .value
    }

    val paint = remember { Paint() }
    // Keyed on color, shape and highlight only; the alphas are delegated states read inside the
    // draw lambda, so fades redraw without rebuilding the modifier.
    remember(color, shape, highlight) {
        drawWithContent {
            // For example, contentAlpha 0.5 draws the content into a layer composited at half
            // opacity; values under 0.01 skip the content entirely.
            if (contentAlpha in 0.01f..0.99f) {
                // The same Paint serves both layers, so its alpha must be set immediately before
                // each saveLayer.
                paint.alpha = contentAlpha
                val canvas = drawContext.canvas
                canvas.saveLayer(Rect(Offset.Zero, size), paint)
                drawContent()
                canvas.restore()
            } else if (contentAlpha >= 0.99f) {
                drawContent()
            }

            if (placeholderAlpha in 0.01f..0.99f) {
                paint.alpha = placeholderAlpha
                val canvas = drawContext.canvas
                canvas.saveLayer(Rect(Offset.Zero, size), paint)
                // The outline returned here is kept and handed back on the next draw, together
                // with the previous size and layout direction.
                lastOutline.value = drawPlaceholder(
                    shape,
                    color,
                    highlight,
                    highlightProgress.floatValue,
                    lastOutline.value,
                    lastLayoutDirection.value,
                    lastSize.value,
                )
                canvas.restore()
            } else if (placeholderAlpha >= 0.99f) {
                // At full opacity the placeholder is drawn straight onto the canvas, avoiding the
                // cost of an offscreen layer.
                lastOutline.value = drawPlaceholder(
                    shape,
                    color,
                    highlight,
                    highlightProgress.floatValue,
                    lastOutline.value,
                    lastLayoutDirection.value,
                    lastSize.value,
                )
            }

            // These are stored after drawing, so the next draw receives this frame's size and
            // direction as its previous values.
            lastSize.value = size
            lastLayoutDirection.value = layoutDirection
        }
    }
}
