/*
 * Lets a suspended sendLastCallLeadTwoDealers continue. invokeSuspend records the outcome and
 * marks label. It then calls sendLastCallLeadTwoDealers on the same data source again, with this
 * object as the continuation, and returns whatever it returns.
 */
package app.lastcall;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "coches.net.detail.datasources.LastCallApi",
        f = "LastCallApi.kt",
        l = {64},
        m = "sendLastCallLeadTwoDealers"
)
public final class SendLastCallLeadTwoDealersContinuation extends ContinuationImpl {
    public LastCallApi api;
    public Object result;
    public int label;
    public final LastCallApi dataSource;

    public SendLastCallLeadTwoDealersContinuation(LastCallApi dataSource, ContinuationImpl $completion) {
        super($completion);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // -2147483648 equals Integer.MIN_VALUE: only the sign bit of label is set, and the lower
        // bits stay as they were.
        this.label |= -2147483648;
        // The body argument is null.
        return this.dataSource.sendLastCallLeadTwoDealers(null, this);
    }
}
