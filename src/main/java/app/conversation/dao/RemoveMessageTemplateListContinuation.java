/*
 * Keeps the state of a suspended removeMessageTemplateList call on UpdateConversationDao.
 * invokeSuspend stores the resumed value and calls that method again, passing this object as its
 * continuation.
 */
package app.conversation.dao;

import org.jetbrains.annotations.NotNull;

/**
 * Records the method name this continuation belongs to.
 */
@coroutines.DebugInfo(
   c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateConversationDAO",
   f = "UpdateConversationDAO.kt",
   l = {82,
83},
   m = "removeMessageTemplateList"
)
public final class RemoveMessageTemplateListContinuation extends coroutines.SuspendContinuation {

    public Object result;

    public int labelState;

    public final UpdateConversationDao outer;

    public RemoveMessageTemplateListContinuation(final UpdateConversationDao $outer, final coroutines.SuspendContinuation $completion) {
        super($completion);
        outer = $outer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // Setting the sign bit leaves the lower bits of labelState unchanged, so a flag and the
        // stored label share one int.
        this.labelState |= Integer.MIN_VALUE;
        return this.outer.removeMessageTemplateList(null, this);
    }
}
