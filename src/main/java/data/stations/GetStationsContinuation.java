package data.stations;

import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fenlelia.motor.mobilityServices.datasources.StationsApiDataSource", f = "StationsApiDataSource.kt", l = 71, m = "getStations")
public final class GetStationsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Starts null and is never assigned in this class.
     */
    public StationsApiDataSource fallbackSource;
    public Object result;
    public int label;
    public final StationsApiDataSource dataSource;

    public GetStationsContinuation(StationsApiDataSource dataSource, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.dataSource = dataSource;
    }

    /**
     * Stores the resumed value, ORs the sign bit into label, then re-enters getStations with null,
     * 0.0f and false placeholders and this object as the continuation. It returns that call's
     * result unchanged.
     */
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.dataSource.getStations(null, null, 0.0f, null, null, null, false, null, this);
    }
}
