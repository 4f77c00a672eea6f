/*
 * Continuation for SuggestionsApiDataSource.getLocation. It keeps the dataSource that created it,
 * plus result and label fields. On resumption it stores the delivered result and ORs the sign bit
 * into label. It then calls getLocation again with a null argument and itself, and returns
 * whatever that call returns.
 */
package data.stations;

import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fenlelia.motor.mobilityServices.datasources.SuggestionsApiDataSource", f = "SuggestionsApiDataSource.kt", l = 35, m = "getLocation")
public final class GetLocationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SuggestionsApiDataSource dataSource;

    public GetLocationContinuation(SuggestionsApiDataSource dataSource, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.dataSource.getLocation(null, this);
    }
}
