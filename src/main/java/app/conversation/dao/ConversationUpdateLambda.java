/*
 * Holds the conversation, partner and item ids plus ItemInfoParams for updateItemInfo. When
 * RoomDatabaseKt.withTransaction invokes it, it passes them with the transaction's Continuation to
 * ConversationDao.updateItemInfoInternal.
 */
package app.conversation.dao;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class ConversationUpdateLambda implements Function1 {
    public final ConversationDaoImpl dao;

    public final String conversationId;

    public final String partnerId;

    public final String itemId;

    public final ItemInfoParams params;

    public ConversationUpdateLambda(final ConversationDaoImpl dao, final String conversationId, final String partnerId, final String itemId,
            final ItemInfoParams params) {
        this.dao = dao;
        this.conversationId = conversationId;
        this.partnerId = partnerId;
        this.itemId = itemId;
        this.params = params;
    }

    @Override
    public final Object invoke(final Object continuation) {
        Continuation completion = (Continuation) continuation;
        ConversationDaoImpl impl = this.dao;
        // A null dao fails here with NullPointerException, before the static call is made.
        impl.getClass();
         return  ConversationDao.updateItemInfoInternal(impl, this.conversationId, this.partnerId, this.itemId, this.params, completion);
    }
}
