/*
 * Keeps the suspended state of setMessageAsRead on MessagesApiClient: an untyped slot, three
 * String slots, the label and the last resumed value.
 */
package data.source;

import org.jetbrains.annotations.NotNull;

@Lr.e_2(c = "com.fenlelia.messaging.core.conversation.data.datasource.message.MessagesApiClient", f = "MessagesApiClient.kt", l = {51, 52, 54}, m = "setMessageAsRead")
public final class SetMessageAsReadContinuation extends Lr.c_2 {
    public Object L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public int label;
    public Object result;
    public final MessagesApiClient this$0;

    public SetMessageAsReadContinuation(MessagesApiClient messagesApiClient, Lr.c_2 completion) {
        super(completion);
        this.this$0 = messagesApiClient;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // All three inputs are passed as null, so on resumption setMessageAsRead has to read its
        // strings from the saved slots.
        return this.this$0.setMessageAsRead(null, null, null, this);
    }
}
