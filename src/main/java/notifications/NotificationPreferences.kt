package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the system lets the app show notifications. */
class NotificationPreferences(private val context: Context) {
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
