/*
 * Lets a suspended getLastCall on a LastCallApi continue. When the coroutine runtime calls
 * invokeSuspend, this object stores the outcome and marks label. It then calls getLastCall on the
 * same data source again, with itself as the continuation.
 */
package app.lastcall;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "coches.net.detail.datasources.LastCallApi",
        f = "LastCallApi.kt",
        l = {24},
        m = "getLastCall"
)
public final class GetLastCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LastCallApi dataSource;

    public GetLastCallContinuation(LastCallApi dataSource, ContinuationImpl $completion) {
        super($completion);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label keep
        // whatever step number they held.
        this.label |= Integer.MIN_VALUE;
        // Both strings are passed as null, and whatever getLastCall returns, a value or a
        // suspension marker, is handed straight back.
        return this.dataSource.getLastCall(null, null, this);
    }
}
