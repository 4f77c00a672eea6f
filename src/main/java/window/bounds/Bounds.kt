/*
 * Holds a copy of a Rect's four edges as an immutable value that is compared, hashed and printed
 * by those edges.
 */
package window.bounds

import format.BoundsFormatter
import android.graphics.Rect

/**
 * The edges are copied at construction, so later changes to the Rect do not change this object.
 */
class Bounds constructor(rect: Rect) {

    val left: Int = rect.left

    val top: Int = rect.top

    val right: Int = rect.right

    val bottom: Int = rect.bottom



    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != Bounds::class.java) {
            return false
        }
        val bounds = other as Bounds
        if (left != bounds.left) {
            return false
        } else if (top != bounds.top) {
            return false
        } else if (right != bounds.right) {
            return false
        } else if (bottom != bounds.bottom) {
            return false
        }
        return true
    }

    /**
     * Folds the edges with a multiplier of 31. For edges 1, 2, 3, 4 the steps give 1, 33, 1026,
     * then 31810, and larger values wrap around in Int.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        // Appends the bottom edge and the closing suffix, then builds the string.
        return BoundsFormatter.appendAndBuild(
            StringBuilder()
                .append(Bounds::class.java.simpleName)
                .append(" { [")
                .append(left)
                .append(',')
                .append(top)
                .append(',')
                .append(right)
                .append(','),
            bottom,
            "] }")
    }
}
