package app.ui.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * With minimums of zero, the node is 0 by 0 unless a modifier raises them.
 */
object ImageMeasurePolicy : MeasurePolicy {
    // Takes the smallest size the constraints allow; nothing is placed.
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
            layout(constraints.minWidth, constraints.minHeight) {}
}
