package app.messages.dao;

import conversation.ConversationContinuation;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * In suspend style, each Object-returning method takes a continuation and returns either its
 * result or the coroutine-suspended marker. The Flow methods return at once and query lazily.
 */
public interface MessageDao {
    Object deleteMessage(long messageId, @NotNull DeleteMessageContinuation deleteMessageContinuation);

    Object deleteMessagesByConversation(@NotNull String conversationId, @NotNull ConversationContinuation conversationContinuation);

    /**
     * conversationId here is the numeric conversation row id, not the string id used by the other
     * methods.
     */
    Object getLastMessageDate(long conversationId, @NotNull LastMessageDateContinuation lastMessageDateContinuation);

    Object getLastMessageWithServerId(@NotNull String conversationId, @NotNull ContinuationImpl continuation);

    Object getLastSentMessageWithServerId(@NotNull String itemType, @NotNull String itemId, @NotNull String userServerId, @NotNull ContinuationImpl continuation);

    Object getMessageByClientId(@NotNull String clientId, @NotNull ContinuationImpl continuation);

    /**
     * messageId here is the local row id, matched against the id column.
     */
    Object getMessageById(long messageId, @NotNull ContinuationImpl continuation);

    /**
     * messageId here is the server id, matched against the messageId column.
     */
    Object getMessageByServerId(@NotNull String messageId, @NotNull GetMessageContinuation getMessageContinuation);

    /**
     * The statuses array adds one bound argument per element.
     */
    Object getMessagesByItemAndStatuses(@NotNull String itemType, @NotNull String itemId, @NotNull String userServerId, @NotNull int[] statuses, @NotNull GetIdleMessagesContinuation getIdleMessagesContinuation);

    Object getMessagesByStatuses(@NotNull String conversationId, @NotNull int[] statuses, @NotNull GetIdleMessagesContinuation getIdleMessagesContinuation);

    Object getMessagesCount(@NotNull MessageCountContinuation messageCountContinuation);

    Object insertMessage(@NotNull MessageModel messageModel, @NotNull InsertMessageContinuation insertMessageContinuation);

    Object insertOrUpdateMessage(@NotNull MessageModel messageModel, @NotNull ContinuationImpl continuation);

    @NotNull
    Flow observeMessagesByConversation(@NotNull String conversationId);

    @NotNull
    Flow observeMessagesByItem(@NotNull String itemType, @NotNull String itemId, @NotNull String userServerId);

    /**
     * itemId precedes itemType, the reverse of observeMessagesByItem and
     * getMessagesByItemAndStatuses. Passing them positionally in the wrong order silently matches
     * nothing.
     */
    Object markSendingRead(@NotNull String itemId, @NotNull String itemType, @NotNull String userServerId, @NotNull ConversationContinuation conversationContinuation);

    Object updateMessageStatus(long messageId, int status, @NotNull ContinuationImpl continuation);

    Object updateMessageStatusByClientId(@NotNull String clientId, int status, @NotNull ContinuationImpl continuation);
}
