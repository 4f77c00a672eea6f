/*
 * Keeps the suspended state of populateMessages on DatabaseDataSource. Besides the source, a list
 * and an iterator, it saves one long and one int slot, so a primitive value survives a suspension.
 */
package data.source;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Lr.e_2(c = "com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource", f = "DatabaseDataSource.kt", l = {91, 93}, m = "populateMessages")
public final class PopulateMessagesContinuation extends Lr.c_2 {
    public long J$0;
    public int I$0;
    public DatabaseDataSource L$0;
    public List L$1;
    public Iterator L$2;
    public int label;
    public Object result;
    public final DatabaseDataSource this$0;

    public PopulateMessagesContinuation(DatabaseDataSource databaseDataSource, Lr.c_2 completion) {
        super(completion);
        this.this$0 = databaseDataSource;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The long argument is passed as 0L. After resumption the saved J$0 slot, not this
        // argument, is where the earlier long value is kept.
        return this.this$0.populateMessages(null, 0L, this);
    }
}
