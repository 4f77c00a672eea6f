/*
 * Declares the message data operations in suspend form as seen from Java: each takes a
 * Continuation and returns an Object that is either the result or the coroutine suspension marker.
 * The two observe methods instead return a Flow that emits again as the underlying data changes.
 * MessageDaoImpl implements it over a Room database.
 */
package app.messages.dao;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface MessageDao {
    Object deleteMessage(long messageId, @NotNull Continuation deleteMessageContinuation);

    Object deleteMessagesByConversation(@NotNull String conversationId, @NotNull Continuation conversationContinuation);

    Object getLastMessageDate(long conversationId, @NotNull Continuation lastMessageDateContinuation);

    Object getLastMessageWithServerId(@NotNull String conversationId, @NotNull Continuation continuation);

    /**
     * The conversation is matched by item type, item id and the partner's user server id, not by a
     * conversation id.
     */
    Object getLastSentMessageWithServerId(@NotNull String itemType, @NotNull String itemId, @NotNull String userServerId, @NotNull Continuation continuation);

    Object getMessageByClientId(@NotNull String clientId, @NotNull Continuation continuation);

    Object getMessageById(long messageId, @NotNull Continuation continuation);

    Object getMessageByServerId(@NotNull String messageId, @NotNull Continuation getMessageContinuation);

    /**
     * Each element of statuses becomes its own bound parameter, so the length of the array sets
     * the size of the IN list.
     */
    Object getMessagesByItemAndStatuses(@NotNull String itemType, @NotNull String itemId, @NotNull String userServerId, @NotNull int[] statuses, @NotNull Continuation getIdleMessagesContinuation);

    Object getMessagesByStatuses(@NotNull String conversationId, @NotNull int[] statuses, @NotNull Continuation getIdleMessagesContinuation);

    Object getMessagesCount(@NotNull Continuation messageCountContinuation);

    Object insertMessage(@NotNull MessageModel messageModel, @NotNull Continuation insertMessageContinuation);

    Object insertOrUpdateMessage(@NotNull MessageModel messageModel, @NotNull Continuation continuation);

    @NotNull
    Flow observeMessagesByConversation(@NotNull String conversationId);

    @NotNull
    Flow observeMessagesByItem(@NotNull String itemType, @NotNull String itemId, @NotNull String userServerId);

    /**
     * The argument order here is itemId and then itemType, the reverse of the get and observe
     * methods, which take itemType first.
     */
    Object markSendingRead(@NotNull String itemId, @NotNull String itemType, @NotNull String userServerId, @NotNull Continuation conversationContinuation);

    /**
     * Matches by the numeric id, as getMessageById does; updateMessageStatusByClientId matches by
     * the clientId string instead.
     */
    Object updateMessageStatus(long messageId, int status, @NotNull Continuation continuation);

    Object updateMessageStatusByClientId(@NotNull String clientId, int status, @NotNull Continuation continuation);
}
