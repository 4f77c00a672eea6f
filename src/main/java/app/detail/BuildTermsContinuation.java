/*
 * Stores the paused state of the terms-and-conditions build method so it can resume later. The ad
 * id, amount and flags live here between pauses. On resume the method is entered again with this
 * object and placeholder arguments.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

/* compiled from: GetTermsConditionsFeeUseCase.kt */
@Lr.e_2(c = "coches.net.detail.domain.GetTermsConditionsFeeUseCase", f = "GetTermsConditionsFeeUseCase.kt", l = {24, 37}, m = "build$suspendImpl")
public final class BuildTermsContinuation extends Lr.c_2 {
    // Holds the value the last pause resumed with; the build method reads it after re-entry.
    public Object data;
    public String adId;
    public int amount;
    public int suspendFlags;
    public final TermsConditionsFeeUseCase useCase;

    public BuildTermsContinuation(TermsConditionsFeeUseCase termsConditionsFeeUseCase, Lr.c_2 continuation) {
        super(continuation);
        this.useCase = termsConditionsFeeUseCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.data = obj;
        // Setting the sign bit marks this continuation as resuming rather than new, so the build
        // method reuses it instead of wrapping it again.
        this.suspendFlags |= Integer.MIN_VALUE;
        return TermsConditionsFeeUseCase.build(this.useCase, 0, null, null, null, this);
    }
}
