package app.ui.button

import drawscope.ContentDrawScope
import geometry.SizeUtil
import graphics.DrawContexts

class FractionClipDrawer(val fraction: Float) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        val scope = p0 as ContentDrawScope
        // For example, a width of 100 px with fraction 0.4 clips at x = 40, and the full height is
        // kept.
        val clipRight = SizeUtil.width(scope.getSize()) * fraction
        val clipBottom = SizeUtil.height(scope.getSize())
        val drawCtx = scope.getDrawContext()
        val previousSize = drawCtx.getSize()
        drawCtx.getCanvas().save()
        try {
            // Only the leading fraction of the content width is drawn.
            drawCtx.transform.clipRect(0f, 0f, clipRight, clipBottom, 1)
            scope.drawContent()
        } finally {
            // This runs even if drawContent throws, so every canvas save is matched.
            DrawContexts.restore(drawCtx, previousSize)
        }
        return Unit
    }
}
