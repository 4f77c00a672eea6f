// Stand-in for the Knocker library's fallback handler interface (company library, not served): gets the pushes that are not Knocker's.
package com.oblera.knocker.android

import android.content.Context

interface FallbackNotificationHandler {
    fun <KnockerRemoteMessage> handleNotification(context: Context, remoteMessage: KnockerRemoteMessage, willKeep: Boolean)
}
