/*
 * Holds the suspended state of GetFavoritesInteractor.build across its two suspension points, so
 * the call can pick up where it stopped.
 */
package favorites.interactors;

import coroutines.ContinuationImpl;
import coroutines.ContinuationInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@ContinuationInfo(c = "coches.net.favorites.interactors.GetFavoritesInteractor", f = "GetFavoritesInteractor.kt", l = {25, 27}, m = "build$suspendImpl")
public final class GetFavoritesContinuation extends ContinuationImpl {
    // L$0 and L$1 keep the interactor and a list across suspension, and label records which
    // suspension point to resume after.
    public GetFavoritesInteractor L$0;
    public List L$1;
    public Object result;
    public int label;
    public final GetFavoritesInteractor this$0;

    public GetFavoritesContinuation(GetFavoritesInteractor getFavoritesInteractor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = getFavoritesInteractor;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit on label flags a resumption, so build$suspendImpl can tell it apart from a
        // first call that happens to pass a continuation.
        this.label |= Integer.MIN_VALUE;
        return GetFavoritesInteractor.build$suspendImpl(this.this$0, this);
    }
}
