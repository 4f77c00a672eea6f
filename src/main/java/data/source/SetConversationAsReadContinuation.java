/*
 * Keeps the suspended state of setConversationAsRead on MessagesApiClient. Only the label and the
 * last resumed value are saved, because no other local value has to outlive the suspension.
 */
package data.source;

import org.jetbrains.annotations.NotNull;

@Lr.e_2(c = "com.fenlelia.messaging.core.conversation.data.datasource.message.MessagesApiClient", f = "MessagesApiClient.kt", l = {58}, m = "setConversationAsRead")
public final class SetConversationAsReadContinuation extends Lr.c_2 {
    public int label;
    public Object result;
    public final MessagesApiClient this$0;

    public SetConversationAsReadContinuation(MessagesApiClient messagesApiClient, Lr.c_2 completion) {
        super(completion);
        this.this$0 = messagesApiClient;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Both inputs are passed as null on re-entry.
        return this.this$0.setConversationAsRead(null, null, this);
    }
}
