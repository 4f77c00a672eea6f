/*
 * Turns incoming conversation pushes into ConversationNotification objects and hands them to a
 * NotificationCenter. The center is built from the locator's source, config, user-id use case,
 * coroutine context and queue. A new center is assembled on every received push, before the type
 * check. Only pushes whose configured type key holds the conversation value are processed.
 */
package notifications2

import android.content.Context
import chat.ConversationNotification
import com.oblera.knocker.android.KnockerNotificationHandler
import com.oblera.knocker.android.model.KnockerNotification
import di.SearchRepository
import notification.DefaultNotificationHandler
import notification.NotificationCenter

class MessagingNotificationHandler (private val locator: SearchRepository) : KnockerNotificationHandler  {
	override fun handleNotificationReceived(
		context: Context,
		notification: KnockerNotification,
		foreground: Boolean
	) {
		val notificationCenter = NotificationCenter(
			defaultNotificationHandler = DefaultNotificationHandler(
				source = locator.notificationSource(
					context = context
				),
				config = locator.notificationConfig
			),
			getUserIdUseCase = locator.userIdUseCase(),
			coroutineContext = locator.coroutineContext(),
			notificationHandlerPool = locator.notificationQueue
		)
		// Push key and the value that marks a conversation message
		val messagingPushKey = locator.messagingPushConfig().pushTypeKey
		val messagingPushValue = locator.messagingPushConfig().conversationPushType
		val data = notification.data
		val content = notification.content
		val notificationId = notification.notificationId
		// The expected value is on the left, so a push without the key gives null here and simply
		// fails the equality.
		if (messagingPushValue == data[messagingPushKey]) {
			// The attachment count falls back to 0 when it is absent or not an integer, so "3a"
			// gives 0. hasAttachments is true only for text equal to "true" ignoring case, and is
			// false when the field is missing.
			notificationCenter.processNotification(
				ConversationNotification(
					numberOfAttachments = data["numberOfAttachments"]?.toIntOrNull() ?: 0,
					content = content,
					sender = data["fromUserName"],
					userId = data["toUserId"],
					messageId = data["messageId"],
					conversationId = data["conversationId"],
					ad_subject = data["ad_subject"],
					idNotificacion = notificationId,
					hasAttachments = (data["hasAttachments"]?:"false").toBoolean()
				)
			)
		}
	}

}
