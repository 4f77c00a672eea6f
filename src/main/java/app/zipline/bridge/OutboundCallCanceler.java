/*
 * Coroutine body that cancels a pending outbound call. OutboundCallFailureHandler passes a new
 * instance, along with the handler's scope, to cs.f_2.c. When the body runs, it checks the pending
 * call's completed flag and calls the Cancelable only if the call has not finished. It never
 * suspends and always ends with Unit.
 */
package app.zipline.bridge;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "app.cash.zipline.internal.bridge.OutboundCallHandler$callSuspendingInternal$3$1$1",
        f = "OutboundCallHandler.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OutboundCallCanceler extends SuspendLambda implements Function2 {
    public final OutboundCallHandler.PendingCall<Object> pendingCall;

    public final Cancelable canceler;

    // The arity 2 given to super matches Function2; the call and the canceler are fixed for this
    // instance's lifetime.
    public OutboundCallCanceler(OutboundCallHandler.PendingCall<Object> call, Cancelable canceler, Continuation<? super OutboundCallCanceler> $completion) {
        super(2, (Continuation) $completion);
        pendingCall = call;
        this.canceler = canceler;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // Ignores value and builds a fresh instance with the same pending call and canceler, so
        // each run starts from a clean state.
        return (Continuation<Unit>) (Continuation) (new OutboundCallCanceler(pendingCall, canceler, (Continuation) $completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OutboundCallCanceler) (Object) create((CoroutineScope) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown before the completed flag is read.
        ResultKt.throwOnFailure($result);
        // Only a call that has not completed yet gets canceled.
        if (!pendingCall.completed) {
            canceler.cancel();
        }

        return Unit.INSTANCE;
    }
}
