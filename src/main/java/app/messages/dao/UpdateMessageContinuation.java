/*
 * Resumable state for UpdateMessageDao.updateMessage: the MessageModel slot, the resume value, the
 * state label and the DAO to call back into persist here while the call is suspended.
 */
package app.messages.dao;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO",
        f = "UpdateMessageDAO.kt",
        l = 32,
        m = "updateMessage"
)
public final class UpdateMessageContinuation extends ContinuationImpl {
    public MessageModel messageModel;
    public Object result;
    public int label;
    public final UpdateMessageDao dao;

    public UpdateMessageContinuation(
            UpdateMessageDao updateMessageDao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        dao = updateMessageDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit marks this continuation as resumed, so updateMessage continues with it and
        // its stored label instead of wrapping a new continuation around the caller.
        this.label |= Integer.MIN_VALUE;
        return this.dao.updateMessage(null, this);
    }
}
