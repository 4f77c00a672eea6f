/*
 * Stores the paused state of the ad-detail invoke method, which can pause at two points. The ad
 * id, include flag and receiver are kept here between those pauses.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

/* compiled from: GetDetailAdUseCase.kt */
@Lr.e_2(c = "coches.net.detail.domain.GetDetailAdUseCase", f = "GetDetailAdUseCase.kt", l = {22, 24}, m = "invoke$suspendImpl")
public final class InvokeDetailAdContinuation extends Lr.c_2 {
    public String adId;
    public boolean includeAll;
    public int suspendFlags;
    public final GetDetailAdUseCase useCase;

    public InvokeDetailAdContinuation(GetDetailAdUseCase getDetailAdUseCase, Lr.c_2 continuation) {
        super(continuation);
        this.useCase = getDetailAdUseCase;
    }

    public GetDetailAdUseCase receiver;
    public Object result;

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume; the placeholder null and false are replaced by the
        // values stored above.
        this.suspendFlags |= Integer.MIN_VALUE;
        return GetDetailAdUseCase.invoke(this.useCase, null, false, this);
    }
}
