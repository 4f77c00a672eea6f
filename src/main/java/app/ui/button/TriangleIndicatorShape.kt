package app.ui.button

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density

/**
 * A rounded rectangle (8 % corners) with a triangular pointer merged into it.
 *
 * The pointer is [arrowSize] px wide, centred horizontally at [arrowOffset] px and sticks out
 * of the top edge when [pointsUp] is true, otherwise out of the bottom edge.
 * When [arrowOffset] is null no pointer is drawn.
 */
internal fun TriangleIndicatorShape(
    density: Density,
    arrowOffset: Float?,
    pointsUp: Boolean,
    arrowSize: Float,
): Shape = GenericShape { size, layoutDirection ->
    when (val outline = RoundedCornerShape(8).createOutline(size, layoutDirection, density)) {
        is Outline.Rectangle -> addRect(outline.rect, Path.Direction.CounterClockwise)
        is Outline.Rounded -> addRoundRect(outline.roundRect, Path.Direction.CounterClockwise)
        is Outline.Generic -> addPath(outline.path, Offset.Zero)
    }
    // A null offset leaves the plain rounded rectangle.
    if (arrowOffset != null) {
        val triangle = if (pointsUp) {
            Path().apply {
                // The pointer is half as tall as it is wide. With arrowSize 20 the base spans 20
                // px on the top edge and the tip is at y = -10, outside the bounds.
                val half = arrowSize / 2f
                moveTo(arrowOffset - half, 0f)
                lineTo(arrowOffset, -half)
                lineTo(arrowOffset + half, 0f)
                close()
            }
        } else {
            // The tip goes below the shape, at size.height + half.
            val bottom = size.height
            Path().apply {
                val half = arrowSize / 2f
                moveTo(arrowOffset - half, bottom)
                lineTo(arrowOffset, bottom + half)
                lineTo(arrowOffset + half, bottom)
                close()
            }
        }
        // The result is written back into this path, so the rectangle and pointer form one
        // outline.
        op(this, triangle, PathOperation.Union)
    }
}
