package app.modeldetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Frame used to resume getContentAI after a suspension.
 */
@DebugMetadata(c = "com.fenlelia.modelDetail.repositories.ModelDetailApiDataSource", f = "ModelDetailApiDataSource.kt", l = 418, m = "getContentAI")
public final class GetContentAIContinuation extends ContinuationImpl {
    public final ModelDetailApiDataSource dataSource;
    public Object result;
    public int resultFlags;

    public GetContentAIContinuation(ModelDetailApiDataSource modelDetailApiDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.dataSource = modelDetailApiDataSource;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit of resultFlags.
        this.resultFlags |= Integer.MIN_VALUE;
        // Both string arguments are null. This frame, passed last, supplies the state.
        return this.dataSource.getContentAI(null, null, this);
    }
}
