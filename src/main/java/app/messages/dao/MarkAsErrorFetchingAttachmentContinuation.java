/*
 * Resumable state for UpdateMessageDao.markAsErrorFetchingAttachment: the Attachment, a DAO slot,
 * the resume value and the state label persist here while the call is suspended.
 */
package app.messages.dao;

import com.fenlelia.messaging.core.attachment.data.model.Attachment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO",
        f = "UpdateMessageDAO.kt",
        l = {72, 76},
        m = "markAsErrorFetchingAttachment"
)
public final class MarkAsErrorFetchingAttachmentContinuation extends ContinuationImpl {
    public Attachment attachment;
    public final UpdateMessageDao dao;
    // A mutable slot independent of the final dao field; re-entry uses dao.
    public UpdateMessageDao updateMessageDao;
    public Object result;
    public int label;

    public MarkAsErrorFetchingAttachmentContinuation(
            UpdateMessageDao updateMessageDao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        dao = updateMessageDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // A negative label signals a resume, so markAsErrorFetchingAttachment picks this object
        // back up.
        this.label |= Integer.MIN_VALUE;
        return this.dao.markAsErrorFetchingAttachment(null, null, this);
    }
}
