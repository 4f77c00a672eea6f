/*
 * Kotlin coroutine continuation for SendMessageRequest.markMessageAsFailed: its fields hold the
 * request, the conversation request and the message across a suspension, and on resumption it
 * re-enters that method with itself as the continuation.
 */
package app.messaging3;

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest;

import conversation.ConversationMessage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.fenlelia.messaging.core.conversation.ui.worker.SendMessageRequest", f = "SendMessageRequest.kt", l = 115, m = "markMessageAsFailed")
public final class MarkMessageAsFailedContinuation extends ContinuationImpl {
    public SendMessageRequest spilledRequest;
    public ConversationRequest conversationRequest;
    public ConversationMessage conversationMessage;
    public Object result;
    public int label;
    public final SendMessageRequest request;

    public MarkMessageAsFailedContinuation(SendMessageRequest request, ContinuationImpl completion) {
        super(completion);
        this.request = request;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit of label tells markMessageAsFailed that it is being resumed, so it
        // restores its state from these fields; that is why every argument passed here is null.
        label |= 0x80000000;
        return request.markMessageAsFailed(null, null, null, null, this);
    }
}
