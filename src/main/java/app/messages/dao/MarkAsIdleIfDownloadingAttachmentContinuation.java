/*
 * Resumable state for UpdateMessageDao.markAsIdleIfDownloadingAttachment, carrying the Attachment
 * and a DAO slot next to result and label for as long as the call stays suspended.
 */
package app.messages.dao;

import com.fenlelia.messaging.core.attachment.data.model.Attachment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO",
        f = "UpdateMessageDAO.kt",
        l = {80, 84},
        m = "markAsIdleIfDownloadingAttachment"
)
public final class MarkAsIdleIfDownloadingAttachmentContinuation extends ContinuationImpl {
    public Attachment attachment;
    public final UpdateMessageDao dao;
    // A mutable slot beside the final dao field; only dao is used by invokeSuspend.
    public UpdateMessageDao updateMessageDao;
    public Object result;
    public int label;

    public MarkAsIdleIfDownloadingAttachmentContinuation(
            UpdateMessageDao updateMessageDao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        dao = updateMessageDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting Integer.MIN_VALUE on label flags a resume, so markAsIdleIfDownloadingAttachment
        // continues from the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.dao.markAsIdleIfDownloadingAttachment(null, null, this);
    }
}
