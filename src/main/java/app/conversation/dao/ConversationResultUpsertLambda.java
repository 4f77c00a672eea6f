/*
 * Carries the arguments of an upsert until RoomDatabaseKt.withTransaction invokes it inside the
 * transaction. invoke takes the transaction's Continuation as its only argument. It passes the
 * stored result, signals, actions, templates, existing conversation, alerts and extras to the
 * static ConversationDao.upsertConversationResultInternal and returns whatever that call returns.
 */
package app.conversation.dao;

import kotlin.coroutines.Continuation;

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult;

import kotlin.jvm.functions.Function1;

public final class ConversationResultUpsertLambda implements Function1 {
    public final ConversationDaoImpl dao;

    public final ConversationResult conversationResult;

    public final AttentionTrustSignals signals;

    public final PossibleActionsWrapper partnerResult;

    public final MessageTemplatesWrapper templates;

    public final ConversationResult existingResult;

    public final ConversationAlerts alerts;

    public final ProfileViewModel extras;

    public ConversationResultUpsertLambda(final ConversationDaoImpl db, final ConversationResult conversationResult1,
            final AttentionTrustSignals signals1, final PossibleActionsWrapper partnerResult1, final MessageTemplatesWrapper templates1, final boolean paymentsEnabled,
            final String riskProfile, final ConversationResult existingResult1, final ConversationAlerts alerts1,
            final ProfileViewModel extras1) {
        this.dao = db;
        this.conversationResult = conversationResult1;
        this.signals = signals1;
        this.partnerResult = partnerResult1;
        this.templates = templates1;
        this.existingResult = existingResult1;
        this.alerts = alerts1;
        this.extras = extras1;
    }

    @Override
    public final Object invoke(final Object continuation) {
        // Function1 is used untyped here, so the argument is cast; anything other than a
        // Continuation throws ClassCastException.
        Continuation completion = (Continuation) continuation;
        ConversationDaoImpl impl = this.dao;
        // getClass is called only to fail with NullPointerException here if dao is null.
        impl.getClass();
         return  ConversationDao.upsertConversationResultInternal(impl, this.conversationResult, this.signals, this.partnerResult, this.templates, this.existingResult, this.alerts, this.extras, completion);
    }
}
