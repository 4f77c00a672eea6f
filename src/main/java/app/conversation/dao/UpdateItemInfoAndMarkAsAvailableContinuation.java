/*
 * Keeps the state of a suspended UpdateConversationDao.updateItemInfoAndMarkAsAvailable call. The
 * fields hold the ids, request, partners, templates and extras across a suspension. invokeSuspend
 * records the resumed value and re-enters the method with this object as its continuation.
 */
package app.conversation.dao;

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@coroutines.DebugInfo(
   c = "com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateConversationDAO",
   f = "UpdateConversationDAO.kt",
   l = {35,
37},
   m = "updateItemInfoAndMarkAsAvailable"
)
public final class UpdateItemInfoAndMarkAsAvailableContinuation extends coroutines.SuspendContinuation {

    public Object result;

    public int labelState;

    public final UpdateConversationDao outer;

    // These fields are the only call values this object carries across a suspension; invokeSuspend
    // itself passes none of them.
    public UpdateConversationDao dao;

    public String userServerId;

    public String conversationId;

    public String itemId;

    public String itemType;

    public String partnerId;

    public ConversationRequest request;

    public List partners;

    public List templates;

    public Map extras;

    public UpdateItemInfoAndMarkAsAvailableContinuation(final UpdateConversationDao $outer, final coroutines.SuspendContinuation $completion) {
        super($completion);
        this.outer = $outer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.labelState |= Integer.MIN_VALUE;
        // Passes null for all ten regular arguments and this object as the continuation.
        return this.outer.updateItemInfoAndMarkAsAvailable(null, null, null, null, null, null, null, null, null, null, this);
    }
}
