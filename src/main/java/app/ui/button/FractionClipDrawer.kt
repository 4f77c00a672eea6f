/*
 * Draws content clipped to the left fraction of its width, so with width 100 and fraction 0.5 only
 * x from 0 to 50 shows.
 */
package app.ui.button

import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class FractionClipDrawer(val fraction: Float) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        val scope = p0 as ContentDrawScope
        val clipRight = scope.size.width * fraction
        val clipBottom = scope.size.height
        val drawCtx = scope.drawContext
        val previousSize = drawCtx.size
        drawCtx.canvas.save()
        try {
            // Only the leading fraction of the content width is drawn.
            drawCtx.transform.clipRect(0f, 0f, clipRight, clipBottom, ClipOp.Intersect)
            scope.drawContent()
        } finally {
            // Runs in finally so that the clip and size never leak into later drawing, even if
            // drawContent throws.
            drawCtx.canvas.restore()
            drawCtx.size = previousSize
        }
        return Unit
    }
}
