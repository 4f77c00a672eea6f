/*
 * Draws two circles of equal size inside a square whose side is the canvas's smaller dimension.
 * Their x positions follow the start progress and their y positions follow the end progress. As
 * both values go from 0 to 1, the circles meet in the middle and swap corners.
 */
package app.ui.setup

import drawing.DrawScope
import geometry.SizeUtils
import motion.ProgressTransition
import app.dependencies.PriceByKilometersCalculator

// Draws two circles whose centres move apart along the diagonal as the progress values grow
class CanvasDrawLambda(
    val startColor: Long,
    val endColor: Long,
    private val startProgress: ProgressTransition.ProgressState,
    private val endProgress: ProgressTransition.ProgressState
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as DrawScope
        val startValue = (startProgress.state.value as Number).toFloat()
        val endValue = (endProgress.state.value as Number).toFloat()
        val minDimension = SizeUtils.minDimension(drawScope.size)
        // Clamping keeps each shift within half of minDimension, so centres stay between a quarter
        // and three quarters of the square.
        val startDistance = startValue.coerceIn(0.0f, 1.0f) * minDimension
        val divisor = 2f
        val startShift = startDistance / divisor
        // Worked example: with minDimension 200 and an end value of 0.5, endShift is 50, and both
        // centres sit at y 100, where they overlap.
        val endShift = endValue.coerceIn(0.0f, 1.0f) * minDimension / divisor
        val quarter = 0.25f * minDimension
        val firstCenter = PriceByKilometersCalculator.offset(quarter + startShift, quarter + endShift)
        val color = startColor
        // With minDimension 200, the radius is 49.5.
        val radius = 0.99f * minDimension / 4
        DrawScope.drawCircle(drawScope, color, radius, firstCenter, null, 120)
        val threeQuarters = minDimension * 0.75f
        val secondCenter = PriceByKilometersCalculator.offset(threeQuarters - startShift, threeQuarters - endShift)
        DrawScope.drawCircle(drawScope, endColor, radius, secondCenter, null, 120)
        return Unit
    }
}
