package detailscreen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import intents.IntentHelper

/** Opens the dialer with a number, when the device can call. */
class DialerNavigator(private val activity: Activity, private val intentHelper: IntentHelper) {
    /** False when the device cannot call, so the number must be shown instead. */
    fun navigateToDialer(phone: String): Boolean {
        if (!intentHelper.hasTelephony()) return false
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        return true
    }
}
