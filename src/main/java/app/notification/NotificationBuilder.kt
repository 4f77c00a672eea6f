/*
 * Holds a context, an image downloader and two lazily built actions, each given this builder and a
 * fixed number.
 */
package app.notification

import android.content.Context
import app.image.DeferredAction
import app.image.PrimaryAction
import downloader.ImageDownloader
import notifications.AppContextHolder

class NotificationBuilder(
    val context: Context,
    notificationRepository: AppContextHolder,
    val imageDownloader: ImageDownloader
) {
    /**
     * Neither action is built until its lazy value is first read.
     */
    val primaryLazy = lazy(PrimaryAction(this, 3))
    val secondaryLazy = lazy(DeferredAction(this, 2))
}
