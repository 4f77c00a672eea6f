/*
 * Resumable state for InsertMessageDao.updateMessage: besides result and label it carries a long
 * id, a MessageModel and a DAO slot, which live on this object between suspensions.
 */
package app.messages.dao;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.InsertMessageDAO",
        f = "InsertMessageDAO.kt",
        l = {22, 24, 25},
        m = "updateMessage"
)
public final class InsertDaoUpdateMessageContinuation extends ContinuationImpl {
    public long id;
    public MessageModel model;
    public InsertMessageDao insertMessageDao;
    public Object result;
    public int label;
    public final InsertMessageDao dao;

    public InsertDaoUpdateMessageContinuation(
            InsertMessageDao insertMessageDao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        dao = insertMessageDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE flags the resume, telling updateMessage to continue with
        // this object and its stored fields rather than treat the call as new.
        this.label |= Integer.MIN_VALUE;
        return this.dao.updateMessage(null, this);
    }
}
