// Stand-in for the Knocker library's handler interface (company library, not served).
package com.oblera.knocker.android

import android.content.Context
import com.oblera.knocker.android.model.KnockerNotification

interface KnockerNotificationHandler {
    fun handleNotificationReceived(context: Context, message: KnockerNotification, foreground: Boolean)
}
