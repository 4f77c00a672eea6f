/*
 * Resumable state for UpdateMessageDao.markRead: the resume value, the state label and the DAO to
 * call back into.
 */
package app.messages.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO",
        f = "UpdateMessageDAO.kt",
        l = 40,
        m = "markRead"
)
public final class MarkReadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UpdateMessageDao dao;

    public MarkReadContinuation(
            UpdateMessageDao updateMessageDao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        dao = updateMessageDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so markRead reuses this continuation and its saved
        // label instead of wrapping the caller again.
        this.label |= Integer.MIN_VALUE;
        return this.dao.markRead(null, this);
    }
}
