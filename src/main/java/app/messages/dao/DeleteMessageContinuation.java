/*
 * Resumable state for DeleteMessageDao.execute: the resume value, the state label and the DAO to
 * call back into.
 */
package app.messages.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.DeleteMessageDAO",
        f = "DeleteMessageDAO.kt",
        l = 5,
        m = "execute"
)
public final class DeleteMessageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeleteMessageDao dao;

    public DeleteMessageContinuation(
            DeleteMessageDao deleteMessageDao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        dao = deleteMessageDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit makes label negative, which under the Kotlin coroutine convention
        // tells execute that this continuation is being resumed and should be reused rather than
        // wrapped again.
        this.label |= Integer.MIN_VALUE;
        return this.dao.execute(0L, this);
    }
}
