package presentation

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import conversation.common.ConversationRequestPublisher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** Tells [onRequest] each conversation request the screen publishes after [current], while [scope] lives. */
fun subscribeToConversationRequest(
    scope: CoroutineScope,
    publisher: ConversationRequestPublisher,
    current: ConversationRequest?,
    onRequest: (ConversationRequest) -> Unit,
) {
    scope.launch { publisher.conversationRequest.filterNotNull().collect { if (it != current) onRequest(it) } }
}
