/*
 * Resumable state for GetMessageDao.lastMessageDate: the resume value, the state label and the DAO
 * to call back into.
 */
package app.messages.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessageDAO",
        f = "GetMessageDAO.kt",
        l = 20,
        m = "lastMessageDate"
)
public final class LastMessageDateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GetMessageDao dao;

    public LastMessageDateContinuation(
            GetMessageDao getMessageDao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        dao = getMessageDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Forcing the sign bit marks this as a resume, so lastMessageDate continues with this
        // object and its saved label instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.dao.lastMessageDate(0L, this);
    }
}
