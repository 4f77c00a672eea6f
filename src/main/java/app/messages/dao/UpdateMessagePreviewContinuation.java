/*
 * Resumable state for UpdateMessageDao.updateMessagePreview, holding the preview string and a DAO
 * slot next to result and label across its suspension points.
 */
package app.messages.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO",
        f = "UpdateMessageDAO.kt",
        l = {100, 103},
        m = "updateMessagePreview"
)
public final class UpdateMessagePreviewContinuation extends ContinuationImpl {
    // A mutable slot; the final updateMessageDao field set in the constructor is the one
    // invokeSuspend calls.
    public UpdateMessageDao savedDao;
    public String preview;
    public Object result;
    public int label;
    public final UpdateMessageDao updateMessageDao;

    public UpdateMessagePreviewContinuation(
            UpdateMessageDao updateMessageDao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        this.updateMessageDao = updateMessageDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // A negative label tells updateMessagePreview this is a resume, so it continues with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.updateMessageDao.updateMessagePreview(0L, null, this);
    }
}
