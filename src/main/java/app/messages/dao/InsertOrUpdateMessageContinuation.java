/*
 * Resumable state for the insertOrUpdateMessage body of InsertMessageDao, holding the model, a DAO
 * slot, the resume value and the state label.
 */
package app.messages.dao;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.InsertMessageDAO",
        f = "InsertMessageDAO.kt",
        l = {18, 18},
        m = "insertOrUpdateMessage$suspendImpl"
)
public final class InsertOrUpdateMessageContinuation extends ContinuationImpl {
    public MessageModel model;
    // A mutable slot, distinct from the final dao field that invokeSuspend passes on.
    public InsertMessageDao insertMessageDao;
    public Object result;
    public int label;
    public final InsertMessageDao dao;

    public InsertOrUpdateMessageContinuation(
            InsertMessageDao insertMessageDao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        dao = insertMessageDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-entry goes through the static $suspendImpl form, which takes the DAO as an explicit
        // first argument instead of being called on the instance.
        return InsertMessageDao.insertOrUpdateMessage$suspendImpl(dao, null, this);
    }
}
