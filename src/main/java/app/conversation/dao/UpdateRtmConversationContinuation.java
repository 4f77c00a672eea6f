/*
 * Keeps the state of a suspended UpdateRtmDao.execute call. The resumed value is stored in outer,
 * and owner holds the UpdateRtmDao that is called again.
 */
package app.conversation.dao;

import com.fenlelia.messaging.core.conversation.data.model.ItemInfoDAO;

import org.jetbrains.annotations.NotNull;

@coroutines.DebugInfo(
   c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateRtmConversationDAO",
   f = "UpdateRtmConversationDAO.kt",
   l = {31,
32,
35},
   m = "execute"
)
public final class UpdateRtmConversationContinuation extends coroutines.SuspendContinuation {

    public Object result;

    public Object outer;

    public int labelState;

    public final UpdateRtmDao owner;

    public String partnerId;

    // Together with partnerId, itemId and itemType, these are the call values carried across the
    // suspension.
    public ItemInfoDAO itemInfo;

    public String itemId;

    public String itemType;

    public UpdateRtmConversationContinuation(final UpdateRtmDao $outer, final coroutines.SuspendContinuation $completion) {
        super($completion);
        this.owner = $outer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.outer = $result;
        this.labelState |= Integer.MIN_VALUE;
        // Passes null for the four regular arguments and this object as the continuation.
        return this.owner.execute(null, null, null, null, this);
    }
}
