/*
 * Holds the suspended state of AddFavoriteUseCase.build so that the call can continue after each
 * of its two suspension points.
 */
package favorites.interactors;

import coroutines.ContinuationImpl;
import coroutines.ContinuationInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@ContinuationInfo(c = "coches.net.favorites.interactors.AddFavoriteUseCase", f = "AddFavoriteUseCase.kt", l = {21, 22}, m = "build$suspendImpl")
public final class AddFavoriteContinuation extends ContinuationImpl {
    // L$0 to L$2 keep the use case, a string and a list alive across suspension, and label records
    // which point to resume at.
    public AddFavoriteUseCase L$0;
    public String L$1;
    public List L$2;
    public Object result;
    public int label;
    public final AddFavoriteUseCase this$0;

    public AddFavoriteContinuation(AddFavoriteUseCase addFavoriteUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = addFavoriteUseCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit of label marks this object as a resumption, which Kotlin suspend
        // implementations check before reusing a continuation they are passed.
        this.label |= Integer.MIN_VALUE;
        return AddFavoriteUseCase.build$suspendImpl(this.this$0, null, null, this);
    }
}
