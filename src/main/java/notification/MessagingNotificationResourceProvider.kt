/*
 * Immutable set of resource ids and settings describing messaging notifications and their channel,
 * with a default for every field, so callers override only what differs through named arguments or
 * copy. The icon ids and the channel color default to 0, and the channel name, id and sound
 * default to null. Texts and the remaining colors fall back to the library's mc_ resources. On
 * Android 8 and later the channel importance governs the notification, while notificationPriority
 * is the per-notification priority used on older versions.
 */
package notification

import android.net.Uri
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.fenlelia.messaging.core.R

internal data class MessagingNotificationResourceProvider(
    @DrawableRes val notificationLargeIcon: Int = 0,
    @DrawableRes val notificationSmallIcon: Int = 0,
    @StringRes val notificationInlineReplyHint: Int = R.string.mc_default_notification_inline_reply_hint,
    val notificationChannelName: String? = null,
    val notificationChannelId: String? = null,
    @ColorRes val notificationColor: Int = R.color.mc_push_notification_color,
    @ColorRes val notificationChannelColor: Int = 0,
    val vibrationChannelEnable: Boolean = true,
    val lightsChannelEnable: Boolean = true,
    @ColorRes val lightsColor: Int = R.color.mc_push_notification_lights_color,
    val notificationChannelImportance: Int = NotificationManagerCompat.IMPORTANCE_DEFAULT,
    val notificationChannelSound: Uri? = null,
    @StringRes val notificationDefaultTitle: Int = R.string.mc_default_notification_title,
    @StringRes val notificationFailedMessage: Int = R.string.mc_notification_failed_message,
    @StringRes val notificationIdErrorSuffix: Int = R.string.mc_notification_id_error_suffix,
    @StringRes val notificationErrorContent: Int = R.string.mc_direct_reply_error,
    val notificationPriority: Int = NotificationCompat.PRIORITY_HIGH,
)
