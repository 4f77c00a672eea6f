/*
 * Keeps the suspended state of populateDeleteConversations on DatabaseDataSource. An Iterator slot
 * lets the loop over the conversations continue where it stopped after each suspension.
 */
package data.source;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

@Lr.e_2(c = "com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource", f = "DatabaseDataSource.kt", l = {164}, m = "populateDeleteConversations")
public final class PopulateDeleteConversationsContinuation extends Lr.c_2 {
    public DatabaseDataSource L$0;
    public Iterator L$1;
    public int label;
    public Object result;
    public final DatabaseDataSource this$0;

    public PopulateDeleteConversationsContinuation(DatabaseDataSource databaseDataSource, Lr.c_2 completion) {
        super(completion);
        this.this$0 = databaseDataSource;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Passes null for the input and this object as the continuation, so the method picks up
        // from the saved iterator and label.
        return this.this$0.populateDeleteConversations(null, this);
    }
}
