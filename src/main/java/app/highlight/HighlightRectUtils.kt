/*
 * Checks whether a child rectangle, shrunk by inset on every side, lies inside a parent rectangle.
 */
package app.highlight

import android.graphics.Rect

/**
 * Child (10,10,110,60) with inset 5 becomes (15,15,105,55); parent (0,0,100,100) gives false
 * because 105 exceeds 100. A negative inset grows the child instead.
 */
fun isContainedWithinInset(inset: Int, parentRect: Rect, childRect: Rect): Boolean {
    return parentRect.contains(
        childRect.left + inset,
        childRect.top + inset,
        childRect.right - inset,
        childRect.bottom - inset,
    )
}
