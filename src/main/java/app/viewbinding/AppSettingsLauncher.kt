package app.viewbinding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat

/** Opens the system settings page of this app, where the user can grant a denied permission. */
object AppSettingsLauncher {
    @JvmStatic
    fun open(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    @JvmStatic
    fun launch(context: Context) = open(context)

    /**
     * The answer to a notifications permission request: a refusal that the system will no longer
     * ask again can only be undone in the settings, so they are opened.
     */
    @JvmStatic
    fun openIfNotificationsRefusedForGood(activity: Activity, granted: Boolean) {
        if (!granted && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
            open(activity)
        }
    }
}
