/*
 * Keeps the suspended state of populateConversationAlert on DatabaseDataSource: the source, one
 * String slot, the label and the last resumed value.
 */
package data.source;

import org.jetbrains.annotations.NotNull;

@Lr.e_2(c = "com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource", f = "DatabaseDataSource.kt", l = {124, 125}, m = "populateConversationAlert")
public final class PopulateConversationAlertContinuation extends Lr.c_2 {
    public DatabaseDataSource L$0;
    public String L$1;
    public int label;
    public Object result;
    public final DatabaseDataSource this$0;

    public PopulateConversationAlertContinuation(DatabaseDataSource databaseDataSource, Lr.c_2 completion) {
        super(completion);
        this.this$0 = databaseDataSource;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Both arguments are passed as null, so on resumption populateConversationAlert has to
        // rely on the saved slots.
        return this.this$0.populateConversationAlert(null, null, this);
    }
}
