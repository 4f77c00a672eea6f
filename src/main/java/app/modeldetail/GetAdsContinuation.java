package app.modeldetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Frame used to resume getAds. The annotation only feeds debug info.
 */
@DebugMetadata(c = "com.fenlelia.modelDetail.repositories.ModelDetailApiDataSource", f = "ModelDetailApiDataSource.kt", l = 63, m = "getAds")
public final class GetAdsContinuation extends ContinuationImpl {
    public final ModelDetailApiDataSource dataSource;
    public Object result;
    public int resultFlags;
    public ModelDetailApiDataSource source;

    public GetAdsContinuation(ModelDetailApiDataSource modelDetailApiDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.dataSource = modelDetailApiDataSource;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting bit 31 with |= leaves the other bits of resultFlags untouched.
        this.resultFlags |= Integer.MIN_VALUE;
        // All three arguments are null. Only this frame, passed last, carries state into the call.
        return this.dataSource.getAds(null, null, null, this);
    }
}
