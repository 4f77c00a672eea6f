package app.modeldetail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Frame used to resume getContactConfiguration. It holds the pending result and flags between
 * suspensions.
 */
@DebugMetadata(c = "com.fenlelia.modelDetail.repositories.ModelDetailApiDataSource", f = "ModelDetailApiDataSource.kt", l = 337, m = "getContactConfiguration")
public final class GetContactConfigurationContinuation extends ContinuationImpl {
    public final ModelDetailApiDataSource dataSource;
    public Object result;
    public int resultFlags;
    public ModelDetailApiDataSource source;

    public GetContactConfigurationContinuation(ModelDetailApiDataSource modelDetailApiDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.dataSource = modelDetailApiDataSource;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Bit 31 is ORed in, so any lower flag bits survive.
        this.resultFlags |= Integer.MIN_VALUE;
        // The string argument is null here, and the call reads its state from this frame instead.
        return this.dataSource.getContactConfiguration(null, this);
    }
}
