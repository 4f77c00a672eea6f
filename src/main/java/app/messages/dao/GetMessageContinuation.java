/*
 * Resumable state for GetMessageDao.execute, with slots for an id and a DAO reference next to the
 * usual result and label.
 */
package app.messages.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessageDAO",
        f = "GetMessageDAO.kt",
        l = {10, 11},
        m = "execute"
)
public final class GetMessageContinuation extends ContinuationImpl {
    public String id;
    // A mutable slot separate from the final dao field assigned in the constructor; invokeSuspend
    // re-enters through dao only.
    public GetMessageDao getMessageDao;
    public Object result;
    public int label;
    public final GetMessageDao dao;

    public GetMessageContinuation(
            GetMessageDao getMessageDao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        dao = getMessageDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The negative label flags a resume, so execute continues with this object instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.dao.execute(null, null, this);
    }
}
