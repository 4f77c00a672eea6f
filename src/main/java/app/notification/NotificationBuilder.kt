package app.notification

import android.content.Context
import coches.net.notifications.R
import app.image.PrimaryAction
import downloader.ImageDownloader
import notifications.AppContextHolder

class NotificationBuilder(
    val context: Context,
    notificationRepository: AppContextHolder,
    val imageDownloader: ImageDownloader
) {
    /**
     * Each action is built at most once, on first access rather than at construction.
     */
    val primaryLazy = lazy(PrimaryAction(this, 3))
    // The color is resolved through the builder's own context, so that context's theme applies.
    val secondaryLazy = lazy { context.getColor(R.color.notification_color) }
}
