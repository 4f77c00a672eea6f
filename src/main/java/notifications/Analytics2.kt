/*
 * add appends the push to a JSON list in preferences and then shows it. deleted drops an alert's
 * entries and cancels their notifications. The notification, its pending intent and the cancel all
 * use idAlarm.hashCode() as the id, so all pushes of one alert share a single status-bar entry and
 * the newest one replaces the older ones.
 */
package notifications

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.notification2.NotificationSavedSearchDTO
import coches.net.notifications.R
import coches.net.savedsearches.views.AlertActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The alert-match pushes received: kept in "savedSearch2.prefs" and shown as notifications that
 * open the alert's matches.
 */
class Analytics2(val context: Context) {
    /**
     * One Gson instance serialises and parses the whole stored list.
     */
    private val gson = Gson()
    /**
     * This is a getter, so the preferences are fetched on each access rather than held in a field.
     */
    private val preferences get() = context.getSharedPreferences("savedSearch2.prefs", Context.MODE_PRIVATE)

    /**
     * Returns an empty list when the key is missing.
     */
    internal fun stored(): List<NotificationSavedSearchDTO> =
        preferences.getString(KEY, null)?.let {
            // The TypeToken keeps the element type, so Gson builds NotificationSavedSearchDTO
            // objects rather than plain maps.
            gson.fromJson<List<NotificationSavedSearchDTO>>(it, object : TypeToken<List<NotificationSavedSearchDTO>>() {}.type)
        }.orEmpty()

    internal fun add(notification: NotificationSavedSearchDTO) {
        // The whole list is rewritten with the new entry appended. Duplicates stay: two pushes for
        // one alert leave two entries.
        preferences.edit().putString(KEY, gson.toJson(stored() + notification)).apply()
        // The entry is stored before it is shown.
        show(notification)
    }

    /** Forgets the alert's notifications and removes them from the status bar. */
    fun deleted(alertId: String) {
        // For example, stored ids [a, b, a] with alertId a give removed [a, a] and kept [b].
        val (removed, kept) = stored().partition { it.idAlarm == alertId }
        preferences.edit().putString(KEY, gson.toJson(kept)).apply()
        // The cancel uses the same id that show used with notify; in the example above it cancels
        // the one id for a twice.
        removed.forEach { NotificationManagerCompat.from(context).cancel(it.idAlarm.hashCode()) }
    }

    @SuppressLint("MissingPermission")
    private fun show(notification: NotificationSavedSearchDTO) {
        val manager = NotificationManagerCompat.from(context)
        // The "alerts" channel is created at default importance on every show.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.notification_channel_alerts))
                .build()
        )
        // Tapping the notification opens the matches of this alert.
        val intent = AlertActivity.newIntent(context, notification.idAlarm)
        // The request code is tied to the alert, so a later push for the same alert updates this
        // intent.
        val pendingIntent = PendingIntent.getActivity(
            context, notification.idAlarm.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val built = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_more)
            .setContentTitle(notification.notificationTitle)
            .setContentText(notification.messageContent)
            .setColor(context.getColor(R.color.notification_color))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(notification.idAlarm.hashCode(), built)
    }

    private companion object {
        /**
         * This key holds the JSON list of stored pushes.
         */
        const val KEY = "notifications"
        const val CHANNEL_ID = "alerts"
    }
}
