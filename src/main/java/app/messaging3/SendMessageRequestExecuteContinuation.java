/*
 * Kotlin coroutine continuation for SendMessageRequest.execute, whose fields keep the
 * dependencies, conversation request, conversation id and message while the call is suspended. On
 * resumption it re-enters execute with itself and hands the outcome back to its caller.
 */
package app.messaging3;

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest;

import conversation.ConversationMessage;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.fenlelia.messaging.core.conversation.ui.worker.SendMessageRequest", f = "SendMessageRequest.kt", l = {53,
        64, 81}, m = "execute-BWLJW6A$suspendImpl")
public final class SendMessageRequestExecuteContinuation extends ContinuationImpl {
    public Object spilledValue;
    public SendMessageDependencies dependencies;
    public ConversationRequest conversationRequest;
    public String conversationId;
    public ConversationMessage conversationMessage;
    public Object result;
    public int label;
    public final SendMessageRequest request;

    public SendMessageRequestExecuteContinuation(SendMessageRequest request, ContinuationImpl completion) {
        super(completion);
        this.request = request;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit on label marks a resumption, so execute rebuilds its state from these
        // fields rather than from the null arguments.
        label |= 0x80000000;
        Object outcome = SendMessageRequest.execute(request, null, null, null, this);
        // The suspension marker must pass through unwrapped; only a finished outcome is wrapped in
        // Gr.r_2.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Gr.r_2<>(outcome);
    }
}
