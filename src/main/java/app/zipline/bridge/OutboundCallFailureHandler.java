/*
 * One-argument callback taking a Throwable. It passes a new OutboundCallCanceler for its pending
 * call and Cancelable, together with the handler's scope, to cs.f_2.c, then returns Unit. The
 * decision whether to cancel is made later, inside OutboundCallCanceler.
 */
package app.zipline.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OutboundCallFailureHandler implements Function1 {
    public final OutboundCallHandler handler;

    public final OutboundCallHandler.PendingCall<Object> pendingCall;

    public final Cancelable cancel;

    public OutboundCallFailureHandler(OutboundCallHandler handler, OutboundCallHandler.PendingCall<Object> pendingCall, Cancelable cancel) {
        this.handler = handler;
        this.pendingCall = pendingCall;
        this.cancel = cancel;
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable it = (Throwable) p1;
        // Launches the cancellation of the pending call in the handler's scope.
        cs.f_2.c(this.handler.scopeHolder.scope, null, null, new OutboundCallCanceler(this.pendingCall, this.cancel, null), 3);
        return Unit.INSTANCE;
    }
}
