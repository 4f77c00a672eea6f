/*
 * Keeps the suspended state of the list-taking populate on DatabaseDataSource: the source, the
 * list, an iterator over it, the label and the last result.
 */
package data.source;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Lr.e_2(c = "com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource", f = "DatabaseDataSource.kt", l = {65}, m = "populate")
public final class PopulateContinuation extends Lr.c_2 {
    public DatabaseDataSource L$0;
    public List L$1;
    public Iterator L$2;
    public int label;
    public Object result;
    public final DatabaseDataSource this$0;

    public PopulateContinuation(DatabaseDataSource databaseDataSource, Lr.c_2 completion) {
        super(completion);
        this.this$0 = databaseDataSource;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The null is cast to List so the list overload of populate is chosen, not the DTO one.
        return this.this$0.populate((List) null, this);
    }
}
