/*
 * Measures one child and lays it out in a square, centred by CenterPlaceable.
 */
package app.ui.button

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

class PaddedLayoutMeasure(val offset: Float) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        val scope = p0 as MeasureScope
        val measurable = p1 as Measurable
        val constraints = p2 as Constraints
        val placeable = measurable.measure(constraints)
        val max = Math.max(placeable.width, placeable.height)
        // Square side: the larger measured dimension plus the padding in pixels.
        val dimension = scope.run { Dp(offset).roundToPx() } + max
        return scope.layout(dimension, dimension, placementBlock = CenterPlaceable(placeable, dimension))
    }
}
