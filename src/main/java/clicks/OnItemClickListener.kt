package clicks

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel

/**
 * Told which conversation of the inbox was tapped.
 */
fun interface OnItemClickListener {
    operator fun invoke(conversation: ConversationModel)
}
