package utils

import android.content.Context
import android.content.res.Configuration
import android.location.Geocoder

/** Whether the location screen can search addresses: only with a geocoder on the device. */
object AutocompleteSupport {
    fun isEnabled(context: Context): Boolean = Geocoder.isPresent()
}

object ThemeUtils {
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
