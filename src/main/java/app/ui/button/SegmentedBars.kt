package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A bar of equal segments, one per colour, with a small gap between them. */
@Composable
fun SegmentedProgressIndicator(modifier: Modifier, colors: List<Color>) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        colors.forEach { color ->
            Box(Modifier.weight(1f).fillMaxHeight().background(color, RoundedCornerShape(2.dp)))
        }
    }
}

/** A bar of [count] segments whose first [filled] take [color] and the rest [background]. */
@Composable
fun SegmentedBar(modifier: Modifier, background: Color, color: Color, count: Int, filled: Int, gap: Dp) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(gap)) {
        repeat(count) { index ->
            Box(Modifier.weight(1f).fillMaxHeight().background(if (index < filled) color else background, RoundedCornerShape(2.dp)))
        }
    }
}

/**
 * A rounded bubble with an arrow under it (over it when [arrowOnTop]) at [arrowPosition] pixels
 * from its left edge; no arrow until the position is known.
 */
fun tooltipShape(arrowPosition: Float?, arrowOnTop: Boolean, density: Density): Shape = GenericShape { size: Size, _ ->
    val arrow = with(density) { 8.dp.toPx() }
    val radius = with(density) { 8.dp.toPx() }
    val top = if (arrowOnTop && arrowPosition != null) arrow else 0f
    val bottom = if (!arrowOnTop && arrowPosition != null) size.height - arrow else size.height
    addRoundRect(RoundRect(0f, top, size.width, bottom, CornerRadius(radius)))
    if (arrowPosition != null) {
        val x = arrowPosition.coerceIn(arrow, size.width - arrow)
        if (arrowOnTop) {
            moveTo(x - arrow, top)
            lineTo(x, 0f)
            lineTo(x + arrow, top)
        } else {
            moveTo(x - arrow, bottom)
            lineTo(x, size.height)
            lineTo(x + arrow, bottom)
        }
        close()
    }
}
