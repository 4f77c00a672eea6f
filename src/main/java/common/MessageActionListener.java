/*
 * Callback for message rows: bindView sets up a row's view, and handleItemAction runs as a suspend
 * call on a conversation item and two strings.
 */
package common;

import android.view.View;

import com.fenlelia.messaging.core.conversation.data.model.ConversationItem;

import coroutines.ContinuationImpl;

import messaging.MessageItem;

import org.jetbrains.annotations.NotNull;

public interface MessageActionListener {
    void bindView(View view, MessageItem messageItem);

    Object handleItemAction(ConversationItem conversationItem, String firstValue, String secondValue, @NotNull ContinuationImpl continuation);
}
