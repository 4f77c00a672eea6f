/*
 * Routes incoming messaging notifications: each one is handled in its own coroutine and dropped
 * unless it is addressed to the current user. A matching notification is offered to the queued
 * handlers, and if none of them takes it, it goes to the default handler.
 */
package notification

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import messaging.MessagingNotification
import user.GetUserIdUseCase
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

internal class NotificationCenter(
    private val notificationHandlerPool: NotificationQueue,
    private val defaultNotificationHandler: DefaultNotificationHandler,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val coroutineContext: CoroutineContext,
) {

    fun processNotification(notification: MessagingNotification) {
        // A new scope per call, tied to no lifecycle, so the caller returns at once and nothing
        // here cancels the work.
        CoroutineScope(coroutineContext).launch {
            handleNotification(notification)
        }
    }

    private suspend fun handleNotification(notification: MessagingNotification) {
        try {
            val currentUserId = getUserIdUseCase.getUserId()
            if (currentUserId == notification.receiverId) {
                // The most recently added handler gets the first chance to take the notification
                val wasIntercepted = notificationHandlerPool
                    .items
                    .asReversed()
                    .any { it.test(notification) }

                if (!wasIntercepted) {
                    defaultNotificationHandler.handle(notification)
                }
            }
        } catch (exception: Throwable) {
            // Cancellation is rethrown so coroutine cancellation still propagates; any other
            // failure, including one thrown by a handler, is only logged.
            if (exception is CancellationException) throw exception
            Timber.tag("MESSAGING_TAG")
            Timber.e(exception)
        }
    }
}
