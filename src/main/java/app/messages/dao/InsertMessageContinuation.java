/*
 * Resumable state for InsertMessageDao.insertMessage, keeping the MessageModel and further slots
 * on this object across suspension points, along with result and label.
 */
package app.messages.dao;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * The annotation names the suspend method and Kotlin source file this state belongs to, and is
 * read by coroutine debugging tools and stack-trace recovery.
 */
@DebugMetadata(
        c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.message.InsertMessageDAO",
        f = "InsertMessageDAO.kt",
        l = {29, 30, 31, 34},
        m = "insertMessage"
)
public final class InsertMessageContinuation extends ContinuationImpl {
    public MessageModel model;
    public final InsertMessageDao dao;
    public Object t;
    public Object result;
    public int label;

    public InsertMessageContinuation(
            InsertMessageDao insertMessageDao,
            ContinuationImpl continuation
    ) {
        super(continuation);
        dao = insertMessageDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // A negative label marks a resumed call, so insertMessage reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.dao.insertMessage(null, this);
    }
}
