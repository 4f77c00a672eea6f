/*
 * Lets a suspended collect on the outbound service adapter continue. invokeSuspend saves the
 * outcome and sets only the sign bit of label. It then calls the adapter's collect again with a
 * null collector and this continuation, returning that call's result unchanged.
 */
package app.zipline.bridge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "app.cash.zipline.internal.bridge.FlowZiplineService$Companion$Adapter$GeneratedOutboundService",
        f = "flows.kt",
        l = {29},
        m = "collect"
)
public final class FlowServiceCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowServiceAdapter.GeneratedOutboundService<Object> adapter;

    public FlowServiceCollectContinuation(FlowServiceAdapter.GeneratedOutboundService this_, ContinuationImpl $completion) {
        super($completion);
        this.adapter = this_;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // The lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.adapter.collect(null, this);
    }
}
