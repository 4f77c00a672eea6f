/*
 * Keeps the suspended state of the ConversationMessagesDTO overload of populate on
 * DatabaseDataSource: the source, the DTO, the label and the last resumed value.
 */
package data.source;

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesDTO;

import org.jetbrains.annotations.NotNull;

@Lr.e_2(c = "com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource", f = "DatabaseDataSource.kt", l = {74, 75}, m = "populate")
public final class PopulateDtoContinuation extends Lr.c_2 {
    public DatabaseDataSource L$0;
    public ConversationMessagesDTO L$1;
    public int label;
    public Object result;
    public final DatabaseDataSource this$0;

    public PopulateDtoContinuation(DatabaseDataSource databaseDataSource, Lr.c_2 completion) {
        super(completion);
        this.this$0 = databaseDataSource;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The null is cast to ConversationMessagesDTO so this overload is chosen and not the List
        // one.
        return this.this$0.populate((ConversationMessagesDTO) null, this);
    }
}
