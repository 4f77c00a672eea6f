package di

import android.content.Context
import auth.session.CategoryStore
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import notification.MessagingNotificationResourceProvider
import notification.NotificationQueue
import user.GetUserIdUseCase

/**
 * What the chat push handler needs: where to show notifications, how they look, who is signed in
 * and the handlers waiting for a message.
 */
class SearchRepository internal constructor(
    private val sessionStore: CategoryStore,
    internal val notificationConfig: MessagingNotificationResourceProvider,
) {
    constructor(sessionStore: CategoryStore) : this(sessionStore, MessagingNotificationResourceProvider())

    val notificationQueue = NotificationQueue()

    fun notificationSource(context: Context): Context = context.applicationContext

    fun userIdUseCase(): GetUserIdUseCase = GetUserIdUseCase(sessionStore)

    fun coroutineContext(): CoroutineContext = Dispatchers.Main

    fun messagingPushConfig(): MessagingPushConfig = MessagingPushConfig()
}
