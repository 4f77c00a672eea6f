/*
 * Resumable state for UpdateMessageDao.markFailed, holding the fail reason, the int fail code, the
 * MessageModel and a DAO slot with result and label across suspension points.
 */
package app.messages.dao;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO",
        f = "UpdateMessageDAO.kt",
        l = {88, 89},
        m = "markFailed"
)
public final class MarkFailedContinuation extends ContinuationImpl {
    // A mutable slot, separate from the final dao field that invokeSuspend calls.
    public UpdateMessageDao updateMessageDao;
    public String failReason;
    public int failCode;
    public MessageModel messageModel;
    public final UpdateMessageDao dao;
    public Object result;
    public int label;

    public MarkFailedContinuation(
            UpdateMessageDao updateMessageDao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        dao = updateMessageDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Flagging the sign bit makes markFailed treat this call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.dao.markFailed(null, null, this);
    }
}
