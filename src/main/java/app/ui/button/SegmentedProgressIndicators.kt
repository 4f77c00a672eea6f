/*
 * Draws a ring of equal pie-slice segments, each in its own colour, plus a helper that builds the
 * colour list from a count and a highlighted prefix.
 */
package app.ui.button

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun drawTwoToneSegments(
    modifier: Modifier,
    color1: Color,
    color2: Color,
    modifier1: Int,
    modifier2: Int,
    gapDegrees: Float = 4f

) {
    val  color= color2
    val modColor = color1

    // `modifier1` is the segment count and the first `modifier2` segments take `color2`; for
    // example 5 and 2 give [`color2`, `color2`, `color1`, `color1`, `color1`].
    val segmentColors = (1..modifier1).mapTo(ArrayList()) {
        if (it<=modifier2) color else modColor
    }

    SegmentedProgressIndicators(
        modifier = modifier,
        segmentColors = segmentColors,
        gapDegrees = gapDegrees)

}

@Composable
fun SegmentedProgressIndicators(
    modifier: Modifier,
    segmentColors: ArrayList<Color>,
    gapDegrees:Float = 4f
) {
    // One arc per segment, leaving gapDegrees between neighbouring segments
    Canvas(modifier = modifier) {
        // Four segments give 90° each, drawn as 86° wedges starting at 0, 90, 180 and 270°; an
        // empty list draws nothing.
        val sweepAngle = 360f / segmentColors.size
        segmentColors.forEachIndexed { index, segmentColor ->
            drawArc(
                color = segmentColor,
                startAngle = index * sweepAngle,
                sweepAngle = sweepAngle - gapDegrees,
                useCenter = true,
            )
        }
    }
}
