/*
 * Keeps the state of a suspended UpdateConversationDao.execute call. invokeSuspend stores the
 * resumed value, sets the sign bit of labelState and re-enters execute with null and this object.
 */
package app.conversation.dao;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel;

import org.jetbrains.annotations.NotNull;

@coroutines.DebugInfo(
   c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateConversationDAO",
   f = "UpdateConversationDAO.kt",
   l = 76,
   m = "execute"
)
public final class UpdateConversationContinuation2 extends coroutines.SuspendContinuation {

    public Object result;

    public int labelState;

    public final UpdateConversationDao outer;

    /**
     * Keeps a ConversationModel across the suspension; it is the only call value this object
     * stores besides result.
     */
    public ConversationModel model;

    public UpdateConversationContinuation2(final UpdateConversationDao $outer, final coroutines.SuspendContinuation $completion) {
        super($completion);
        this.outer = $outer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.labelState |= Integer.MIN_VALUE;
        return this.outer.execute(null, this);
    }
}
