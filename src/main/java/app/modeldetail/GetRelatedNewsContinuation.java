package app.modeldetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.fenlelia.modelDetail.repositories.ModelDetailApiDataSource", f = "ModelDetailApiDataSource.kt", l = 133, m = "getRelatedNews")
public final class GetRelatedNewsContinuation extends ContinuationImpl {
    /**
     * Not assigned by this class, so brand, model and source all start as null.
     */
    public String brand;
    public final ModelDetailApiDataSource dataSource;
    public String model;
    public Object result;
    public int resultFlags;
    public ModelDetailApiDataSource source;

    public GetRelatedNewsContinuation(ModelDetailApiDataSource modelDetailApiDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.dataSource = modelDetailApiDataSource;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Sets the sign bit without clearing the other bits of resultFlags.
        this.resultFlags |= Integer.MIN_VALUE;
        // Three nulls are passed, and only this frame carries state.
        return this.dataSource.getRelatedNews(null, null, null, this);
    }
}
