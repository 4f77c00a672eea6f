package app.modeldetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Frame used to resume getContentContentful. result holds the value delivered on resume.
 */
@DebugMetadata(c = "com.fenlelia.modelDetail.repositories.ModelDetailApiDataSource", f = "ModelDetailApiDataSource.kt", l = 196, m = "getContentContentful")
public final class GetContentContentfulContinuation extends ContinuationImpl {
    public final ModelDetailApiDataSource dataSource;
    public Object result;
    public int resultFlags;

    public GetContentContentfulContinuation(ModelDetailApiDataSource modelDetailApiDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.dataSource = modelDetailApiDataSource;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Only the sign bit changes, and earlier flag bits are kept.
        this.resultFlags |= Integer.MIN_VALUE;
        // Both strings are passed as null, with this frame as the continuation.
        return this.dataSource.getContentContentful(null, null, this);
    }
}
