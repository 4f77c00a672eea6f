/*
 * Outlines a triangle pointing down, from the top-right corner to the bottom centre to the
 * top-left corner, the same in either layout direction.
 */
package app.ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class DownTriangleShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path().apply {
            // For a 20 by 10 size the points are (20,0), (10,10) and (0,0); the top edge is not
            // drawn, so filling closes it.
            moveTo(size.width, 0f)
            lineTo(size.width / 2f, size.height)
            lineTo(0f, 0f)
        }
        return Outline.Generic(path)
    }
}
