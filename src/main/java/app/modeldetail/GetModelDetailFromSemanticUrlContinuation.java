package app.modeldetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Frame used to resume getModelDetailFromSemanticUrl. It keeps the delivered result and flags
 * together.
 */
@DebugMetadata(c = "com.fenlelia.modelDetail.repositories.ModelDetailApiDataSource", f = "ModelDetailApiDataSource.kt", l = 378, m = "getModelDetailFromSemanticUrl")
public final class GetModelDetailFromSemanticUrlContinuation extends ContinuationImpl {
    public final ModelDetailApiDataSource dataSource;
    public Object result;
    public int resultFlags;

    public GetModelDetailFromSemanticUrlContinuation(ModelDetailApiDataSource modelDetailApiDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.dataSource = modelDetailApiDataSource;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Bit 31 is added with |= and the lower bits are left as they were.
        this.resultFlags |= Integer.MIN_VALUE;
        // Both strings are null here, so the state must come from this frame.
        return this.dataSource.getModelDetailFromSemanticUrl(null, null, this);
    }
}
