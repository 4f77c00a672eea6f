// Stand-in for the Knocker library's FCM service (company library, not served): hands each FCM message to Knocker.
package com.oblera.knocker.android

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class KnockerMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        Knocker.onMessageReceived(this, message, true)
    }
}
