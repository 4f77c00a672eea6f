package intents

import android.content.Context
import android.content.pm.PackageManager

/** What the device can do with intents. */
class IntentHelper(private val context: Context) {
    /** Whether the device can place phone calls. */
    fun hasTelephony(): Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
}
