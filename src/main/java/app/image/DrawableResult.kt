package app.image

import android.graphics.drawable.Drawable

/**
 * The decoded result as a [Drawable].
 *
 * @param drawable The loaded image.
 */
class DrawableResult(
    val drawable: Drawable,
    val isSampled: Boolean,
) {
    override fun equals(other: Any?) = this === other ||
        other is DrawableResult && drawable == other.drawable && isSampled == other.isSampled

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        // Standard 31-multiplier combination over the same fields equals compares, so equal
        // results hash equally.
        result = 31 * result + isSampled.hashCode()
        return result
    }
}
