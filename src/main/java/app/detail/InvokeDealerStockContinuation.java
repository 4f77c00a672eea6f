/*
 * Stores the paused state of the dealer-stock invoke method. On resume it saves the resume value
 * and enters the method again, passing this object and a placeholder argument.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

/* compiled from: GetDealerStockUseCase.kt */
@Lr.e_2(c = "coches.net.detail.domain.GetDealerStockUseCase", f = "GetDealerStockUseCase.kt", l = {34}, m = "invoke$suspendImpl")
public final class InvokeDealerStockContinuation extends Lr.c_2 {
    public int suspendFlags;
    public final GetDealerStockUseCase useCase;

    public InvokeDealerStockContinuation(GetDealerStockUseCase getDealerStockUseCase, Lr.c_2 continuation) {
        super(continuation);
        this.useCase = getDealerStockUseCase;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so the invoke method reuses this continuation
        // rather than creating a new one.
        this.suspendFlags |= Integer.MIN_VALUE;
        return GetDealerStockUseCase.invoke(this.useCase, null, this);
    }
}
