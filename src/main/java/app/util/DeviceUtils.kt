package app.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue

/** Facts about the device the app runs on. */
object DeviceUtils {
    /** A large screen (600dp and wider), where lists are laid out in two columns. */
    @JvmStatic
    fun isTablet(resources: Resources): Boolean =
        (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
