/*
 * Measures the single child at the incoming constraints and offsets it by page slots derived from
 * the price rank's level. It reports a float offset to onOffsetChanged during measurement, then
 * hands placement to PlaceableOffsetLayout.
 */
package ad.detail.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import model.PriceRank

class PageOffsetMeasurePolicy(
    val pageAlignment: PriceRank,
    val onOffsetChanged: (Float) -> Unit,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        val pageWidth = constraints.maxWidth / PriceRank.values().size
        // All of this is integer maths. With, say, 5 ranks, maxWidth 500 and level 2, pageWidth is
        // 100 and activePage is 300. A 250-wide child then gives 500 - 550 = -50, so it is placed
        // at x 250 and 50 + 50 = 100 is reported.
        val activePage = pageWidth * (PriceRank.values().size - pageAlignment.level)
        // Negative when the content would overflow the available width, otherwise 0
        val horizontalOffset = (constraints.maxWidth - (placeable.width + activePage)).let {
            if (it > 0) 0 else it
        }
        (pageWidth / 2 - horizontalOffset).toFloat().let { onOffsetChanged(it) }

        return scope.layout(
            placeable.width,
            placeable.height,
            placementBlock = PlaceableOffsetLayout(activePage, horizontalOffset, placeable)
        )
    }
}
