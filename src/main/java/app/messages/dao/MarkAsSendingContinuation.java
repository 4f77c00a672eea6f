/*
 * Resumable state for UpdateMessageDao.markAsSending, keeping an int slot, the MessageModel and a
 * DAO slot with the resume value and label between suspensions.
 */
package app.messages.dao;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO",
        f = "UpdateMessageDAO.kt",
        l = {58, 59},
        m = "markAsSending"
)
public final class MarkAsSendingContinuation extends ContinuationImpl {
    public int I$0;
    public MessageModel messageModel;
    public final UpdateMessageDao dao;
    // A mutable slot, separate from the final dao that invokeSuspend re-enters through.
    public UpdateMessageDao updateMessageDao;
    public Object result;
    public int label;

    public MarkAsSendingContinuation(
            UpdateMessageDao updateMessageDao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        dao = updateMessageDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit marks the resume so markAsSending reuses this object instead of starting a
        // new call.
        this.label |= Integer.MIN_VALUE;
        return this.dao.markAsSending(null, this);
    }
}
