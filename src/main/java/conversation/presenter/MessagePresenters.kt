package conversation.presenter

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import messaging.provider.ElapsedTimeDisplay

/**
 * What the message rows share: how the time of a message is shown and who is told a message
 * was seen.
 */
class MessagePresenterFactory(
    private val elapsedTimeDisplay: ElapsedTimeDisplay,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
) {
    fun timeOf(message: MessageModel): String = elapsedTimeDisplay.display(message.timestampFromMessageServerId)

    /** A row showing an incoming message reports it as seen. */
    fun onShown(message: MessageModel) {
        if (message.isDirectionIn) messageSeenPresenterBinder.onMessageSeen(message)
    }
}

/**
 * Collects the incoming messages the screen has shown, for it to mark them as read.
 */
class MessageSeenPresenterBinder(private val onSeen: (MessageModel) -> Unit = {}) {
    fun onMessageSeen(message: MessageModel) = onSeen(message)
}
