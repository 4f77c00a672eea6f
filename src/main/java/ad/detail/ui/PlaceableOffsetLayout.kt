/*
 * Places the given placeable at y 0 and at an x equal to the sum of both offsets, and
 * placeRelative mirrors that x in right-to-left layouts.
 */
package ad.detail.ui

import androidx.compose.ui.layout.Placeable

class PlaceableOffsetLayout(
    val startOffset: Int,
    val endOffset: Int,
    val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.placeRelative(startOffset + endOffset, 0)
        }
    }
}
