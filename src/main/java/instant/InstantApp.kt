package instant

import android.content.Context
import android.os.Build

/** Whether the app runs as an instant app, without being installed. */
object InstantApp {
    @JvmStatic
    fun isInstantApp(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.packageManager.isInstantApp
}
