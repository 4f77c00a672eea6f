package contact;

import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData;

import messages.PredefinedMessage;

import org.jetbrains.annotations.NotNull;

/**
 * Starts and feeds chat conversations about a contact origin; the three create variants take the
 * same data and author id.
 */
public interface ConversationCreator {
    void createChatConversation(@NotNull CreateConversationData createData, @NotNull String authorId);

    void createAlternateConversation(@NotNull CreateConversationData createData, @NotNull String authorId);

    void createCrocodilConversation(@NotNull CreateConversationData createData, @NotNull String authorId);

    /**
     * predefinedMessage may be null, which starts the conversation without a chosen message.
     */
    void startConversation(@NotNull String conversationId, @NotNull ContactOrigin contact,
                           PredefinedMessage predefinedMessage);

    void sendFirstMessage(@NotNull ContactOrigin contact, @NotNull String message, String conversationId);

    void sendMessage(@NotNull ContactOrigin contact, @NotNull String message);
}
