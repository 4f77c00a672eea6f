/*
 * Places a child centred in a square of side size, so with size 56 and width 40, x is (56 - 40) /
 * 2 = 8.
 */
package app.ui.button

import androidx.compose.ui.layout.Placeable

class CenterPlaceable(val placeable: Placeable, val size: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        with(layout) {
            placeable.place(
                (size - placeable.width) / 2,
                (size - placeable.height) / 2
            )
        }
    }
}
