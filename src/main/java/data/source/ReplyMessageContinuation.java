/*
 * Keeps the suspended state of replyMessage on MessagesApiClient. The slots hold the client, an
 * untyped value, a MessageModel, a String, the label and the last resumed value.
 */
package data.source;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel;

import org.jetbrains.annotations.NotNull;

@Lr.e_2(c = "com.fenlelia.messaging.core.conversation.data.datasource.message.MessagesApiClient", f = "MessagesApiClient.kt", l = {45, 46}, m = "replyMessage")
public final class ReplyMessageContinuation extends Lr.c_2 {
    public MessagesApiClient L$0;
    public Object L$1;
    public MessageModel L$2;
    public String L$3;
    public int label;
    public Object result;
    public final MessagesApiClient this$0;

    public ReplyMessageContinuation(MessagesApiClient messagesApiClient, Lr.c_2 completion) {
        super(completion);
        this.this$0 = messagesApiClient;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // All three inputs are passed as null, so on resumption replyMessage has to take them from
        // the saved slots.
        return this.this$0.replyMessage(null, null, null, this);
    }
}
