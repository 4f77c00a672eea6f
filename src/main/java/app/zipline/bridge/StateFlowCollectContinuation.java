/*
 * Lets a suspended StateFlowSerializer.collect continue. invokeSuspend stores the outcome and
 * marks label. It then calls collect on the same serializer again, with a null collector and
 * itself as the continuation.
 */
package app.zipline.bridge;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "app.cash.zipline.internal.bridge.StateFlowSerializer$toZiplineService$1",
        f = "flows.kt",
        l = {115},
        m = "collect"
)
public final class StateFlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    public final StateFlowSerializer serializer;

    public StateFlowCollectContinuation(StateFlowSerializer this_, ContinuationImpl $completion) {
        super($completion);
        this.serializer = this_;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets only the sign bit; the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        // The result of collect is ignored; this always reports suspension.
        this.serializer.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
