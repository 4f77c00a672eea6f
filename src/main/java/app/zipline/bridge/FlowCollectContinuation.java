/*
 * Lets a suspended FlowSerializer.collect continue. invokeSuspend stores the outcome and sets the
 * sign bit of label, leaving its lower bits alone. It then calls collect on the same serializer
 * again, with a null collector and itself as the continuation.
 */
package app.zipline.bridge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "app.cash.zipline.internal.bridge.FlowSerializer$toZiplineService$1",
        f = "flows.kt",
        l = {64},
        m = "collect"
)
public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    public final FlowSerializer serializer;

    public FlowCollectContinuation(FlowSerializer this_, ContinuationImpl $completion) {
        super($completion);
        this.serializer = this_;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.serializer.collect(null, this);
    }
}
