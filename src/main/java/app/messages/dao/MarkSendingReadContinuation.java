/*
 * Resumable state for UpdateMessageDao.markSendingRead, holding the resume value, the state label
 * and the DAO it re-enters.
 */
package app.messages.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO",
        f = "UpdateMessageDAO.kt",
        l = 43,
        m = "markSendingRead"
)
public final class MarkSendingReadContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final UpdateMessageDao dao;

    public MarkSendingReadContinuation(
            UpdateMessageDao updateMessageDao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        dao = updateMessageDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // A negative label signals that this is a resume, letting markSendingRead continue with
        // this object rather than create a new continuation.
        this.label |= Integer.MIN_VALUE;
        return this.dao.markSendingRead(null, this);
    }
}
