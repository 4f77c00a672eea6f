package app.modeldetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Frame used to resume getHomeCarrousel, the only call in this group with no string arguments.
 */
@DebugMetadata(c = "com.fenlelia.modelDetail.repositories.ModelDetailApiDataSource", f = "ModelDetailApiDataSource.kt", l = 395, m = "getHomeCarrousel")
public final class GetHomeCarrouselContinuation extends ContinuationImpl {
    public final ModelDetailApiDataSource dataSource;
    public Object result;
    public int resultFlags;

    public GetHomeCarrouselContinuation(ModelDetailApiDataSource modelDetailApiDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.dataSource = modelDetailApiDataSource;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Sets the sign bit of resultFlags and keeps the rest.
        this.resultFlags |= Integer.MIN_VALUE;
        // Passing this frame back lets the call continue from its saved state.
        return this.dataSource.getHomeCarrousel(this);
    }
}
