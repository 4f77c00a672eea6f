/*
 * Resumable state for GetMessagesListDao.getIdleMessages, storing the resume value and the state
 * label before the call is re-entered on the same DAO.
 */
package app.messages.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessagesListDAO",
        f = "GetMessagesListDAO.kt",
        l = {35, 42},
        m = "getIdleMessages"
)
public final class GetIdleMessagesContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final GetMessagesListDao dao;

    public GetIdleMessagesContinuation(
            GetMessagesListDao getMessagesListDao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        dao = getMessagesListDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit on label marks this continuation as resumed, so getIdleMessages reuses it
        // instead of creating a fresh one, while the remaining bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.dao.getIdleMessages(null, this);
    }
}
