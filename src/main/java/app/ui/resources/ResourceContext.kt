/*
 * Pairs a notification resource provider with an Android Context.
 */
package app.ui.resources

import android.content.Context
import notification.NotificationResourceProvider

class ResourceContext(
    val resourceProvider: NotificationResourceProvider,
    val context: Context
)
