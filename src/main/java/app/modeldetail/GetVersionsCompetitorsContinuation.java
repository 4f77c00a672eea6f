package app.modeldetail;

import java.text.ParseException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Frame used to resume getVersionsCompetitors.
 */
@DebugMetadata(c = "com.fenlelia.modelDetail.repositories.ModelDetailApiDataSource", f = "ModelDetailApiDataSource.kt", l = 259, m = "getVersionsCompetitors")
public final class GetVersionsCompetitorsContinuation extends ContinuationImpl {
    public final ModelDetailApiDataSource dataSource;
    public Object result;
    public int resultFlags;
    public ModelDetailApiDataSource source;

    public GetVersionsCompetitorsContinuation(ModelDetailApiDataSource modelDetailApiDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.dataSource = modelDetailApiDataSource;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        // Both strings are null, and this frame supplies the state.
        return this.dataSource.getVersionsCompetitors(null, null, this);
    }
}
