/*
 * Lets a suspended collect on the state flow service adapter continue. invokeSuspend stores the
 * outcome and sets the sign bit of label. It then calls the adapter's collect again with a null
 * collector and this continuation, returning whatever that yields.
 */
package app.zipline.bridge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "app.cash.zipline.internal.bridge.StateFlowZiplineService$Companion$Adapter$GeneratedOutboundService",
        f = "flows.kt",
        l = {34},
        m = "collect"
)
public final class StateFlowServiceCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateFlowServiceAdapter.GeneratedOutboundService<Object> adapter;

    public StateFlowServiceCollectContinuation(StateFlowServiceAdapter.GeneratedOutboundService this_, ContinuationImpl $completion) {
        super($completion);
        this.adapter = this_;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // Leaves the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.adapter.collect(null, this);
    }
}
