/*
 * Turns a theme attribute into a colour int for a view.
 */
package theme

import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

object ThemeColors {
    /** The colour that the theme of [view]'s context gives [attr]. */
    @JvmStatic
    @ColorInt
    fun resolveColor(@AttrRes attr: Int, view: View): Int {
        val value = TypedValue()
        view.context.theme.resolveAttribute(attr, value, true)
        // An attribute that refers to a colour resource loads that colour. Otherwise data holds
        // the colour value itself.
        return if (value.resourceId != 0) ContextCompat.getColor(view.context, value.resourceId) else value.data
    }
}
