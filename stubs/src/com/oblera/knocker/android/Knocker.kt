// Stand-in for the Knocker push-notifications library (company library, not served): FCM hands it each message and it passes it to the app's handlers.
package com.oblera.knocker.android

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.oblera.knocker.android.model.KnockerNotification

object Knocker {
    private val handlers = mutableListOf<KnockerNotificationHandler>()
    private var fallbackHandler: FallbackNotificationHandler? = null
    private val received = LinkedHashMap<String, KnockerNotification>()

    @JvmStatic
    fun addNotificationHandler(handler: KnockerNotificationHandler) {
        handlers += handler
    }

    @JvmStatic
    fun setFallbackNotificationHandler(handler: FallbackNotificationHandler) {
        fallbackHandler = handler
    }

    /** A message from FCM: Knocker's own messages go to every handler, any other to the fallback. */
    @JvmStatic
    fun onMessageReceived(context: Context, message: RemoteMessage, foreground: Boolean) {
        val data = message.data
        val id = data["knocker_id"]
        if (id == null) {
            fallbackHandler?.handleNotification(context, message, false)
            return
        }
        val notification = KnockerNotification(id, data["userId"], data["content"] ?: message.notification?.body, data)
        received[id] = notification
        handlers.forEach { it.handleNotificationReceived(context, notification, foreground) }
    }

    /** The notification received under [id], until it is read. */
    @JvmStatic
    fun getNotification(context: Context, id: String): KnockerNotification? = received[id]

    @JvmStatic
    fun onMessageRead(context: Context, notification: KnockerNotification) {
        received.remove(notification.notificationId)
    }
}
