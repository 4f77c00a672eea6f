package app.util

import android.view.View

/** Shows and hides groups of views. */
object ViewVisibility {
    @JvmStatic
    fun hideAll(views: List<View?>) = views.forEach { it?.visibility = View.GONE }

    /** Of [views], shows only [visible] and hides the rest. */
    @JvmStatic
    fun showOnly(views: List<View?>, vararg visible: View?) =
        views.forEach { it?.visibility = if (it in visible) View.VISIBLE else View.GONE }
}
