/*
 * Holds the suspended state of getMessages on MessagesApiClient. Its slots keep the client, the
 * request, the API result, the step label and the last resumed value.
 */
package data.source;

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult;
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.GetMessageRequest;

import org.jetbrains.annotations.NotNull;

@Lr.e_2(c = "com.fenlelia.messaging.core.conversation.data.datasource.message.MessagesApiClient", f = "MessagesApiClient.kt", l = {37, 38, 39}, m = "getMessages")
public final class GetMessagesContinuation extends Lr.c_2 {
    public MessagesApiClient L$0;
    public GetMessageRequest L$1;
    public ConversationMessagesApiResult L$2;
    public int label;
    public Object result;
    public final MessagesApiClient this$0;

    public GetMessagesContinuation(MessagesApiClient messagesApiClient, Lr.c_2 completion) {
        super(completion);
        this.this$0 = messagesApiClient;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters getMessages with a null request and this object. On resumption the request has
        // to come from the fields here, not from the argument.
        return this.this$0.getMessages(null, this);
    }
}
