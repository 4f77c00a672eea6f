package discards;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "coches.net.discards.usecases.GetDiscardAdsUseCase", f = "GetDiscardAdsUseCase.kt", l = 8, m = "invoke")
public final class GetDiscardAdsContinuation extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final PaymentApiService owner;

    public GetDiscardAdsContinuation(PaymentApiService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit marks a resumed call so the owner's invoke continues from labelState.
        this.labelState |= Integer.MIN_VALUE;
        // The owner's result is returned unchanged, including the suspension marker.
        return this.owner.invoke(this);
    }
}
