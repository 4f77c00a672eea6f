package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The string extra named key of the activity's intent, read on first use; null when absent.
 */
fun Activity.optionalStringExtra(key: String): Lazy<String?> =
    lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra(key) }

/**
 * The string extra named key of the activity's intent, read on first use; it must be there.
 */
fun Activity.stringExtra(key: String): Lazy<String> =
    lazy(LazyThreadSafetyMode.NONE) { requireNotNull(intent?.getStringExtra(key)) { "Missing extra $key" } }

/**
 * Opens the system settings page of this app.
 */
fun openAppSettings(context: Context) {
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
