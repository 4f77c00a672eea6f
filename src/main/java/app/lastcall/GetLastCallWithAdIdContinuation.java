/*
 * Lets a suspended getLastCallWithAdId continue. invokeSuspend stores the outcome passed in and
 * marks label. It then calls getLastCallWithAdId on the same data source again, with this object
 * as the continuation.
 */
package app.lastcall;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "coches.net.detail.datasources.LastCallApi",
        f = "LastCallApi.kt",
        l = {35},
        m = "getLastCallWithAdId"
)
public final class GetLastCallWithAdIdContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LastCallApi dataSource;

    public GetLastCallWithAdIdContinuation(LastCallApi dataSource, ContinuationImpl $completion) {
        super($completion);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // Sets only the sign bit of label and leaves the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        // All three strings are null here; the call's own return value, result or suspension
        // marker, goes straight back to the caller.
        return this.dataSource.getLastCallWithAdId(null, null, null, this);
    }
}
