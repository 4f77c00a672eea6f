/*
 * Resumable state for UpdateMessageDao.markComplete: the resume value, the state label and the DAO
 * to call back into.
 */
package app.messages.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO",
        f = "UpdateMessageDAO.kt",
        l = {46},
        m = "markComplete"
)
public final class MarkCompleteContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final UpdateMessageDao dao;

    public MarkCompleteContinuation(
            UpdateMessageDao dao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // A negative label tells markComplete this continuation is being resumed, so it continues
        // with this object rather than allocating another.
        this.label |= Integer.MIN_VALUE;
        return this.dao.markComplete(null, this);
    }
}
