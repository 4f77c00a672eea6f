/*
 * Holds the suspended state of CheckFavoriteAndRemoveUseCase.invoke, which has a single suspension
 * point, so only the result and label are kept.
 */
package favorites.interactors;

import coroutines.ContinuationImpl;
import coroutines.ContinuationInfo;

import org.jetbrains.annotations.NotNull;

@ContinuationInfo(c = "coches.net.favorites.interactors.CheckFavoriteAndRemoveUseCase", f = "CheckFavoriteAndRemoveUseCase.kt", l = 14, m = "invoke$suspendImpl")
public final class CheckFavoriteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CheckFavoriteAndRemoveUseCase this$0;

    public CheckFavoriteContinuation(CheckFavoriteAndRemoveUseCase checkFavoriteAndRemoveUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = checkFavoriteAndRemoveUseCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit on label tells invoke$suspendImpl that this is a resumption, not a fresh
        // call; the null argument is passed only because this resume path calls it with the
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return CheckFavoriteAndRemoveUseCase.invoke$suspendImpl(this.this$0, null, this);
    }
}
