/*
 * Resumable state for UpdateMessageDao.markAsDownloadingAttachment, holding the Attachment being
 * handled and a DAO slot alongside result and label, all kept on this object between suspensions.
 */
package app.messages.dao;

import com.fenlelia.messaging.core.attachment.data.model.Attachment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO",
        f = "UpdateMessageDAO.kt",
        l = {64, 68},
        m = "markAsDownloadingAttachment"
)
public final class MarkAsDownloadingAttachmentContinuation extends ContinuationImpl {
    public Attachment attachment;
    public final UpdateMessageDao dao;
    // A separate mutable slot; the final dao set in the constructor is what invokeSuspend calls.
    public UpdateMessageDao updateMessageDao;
    public Object result;
    public int label;

    public MarkAsDownloadingAttachmentContinuation(
            UpdateMessageDao updateMessageDao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        dao = updateMessageDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Flagging the sign bit tells markAsDownloadingAttachment that this is the resume of an
        // existing call.
        this.label |= Integer.MIN_VALUE;
        return this.dao.markAsDownloadingAttachment(null, null, this);
    }
}
