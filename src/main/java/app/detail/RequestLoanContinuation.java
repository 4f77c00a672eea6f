/*
 * Stores the paused state of the loan request method. On resume it saves the resume value and
 * enters the method again with two placeholder arguments and this object.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

/* compiled from: GetCalculatorUseCase.kt */
@Lr.e_2(c = "coches.net.detail.domain.GetCalculatorUseCase", f = "GetCalculatorUseCase.kt", l = {116}, m = "requestLoan$suspendImpl")
public final class RequestLoanContinuation extends Lr.c_2 {
    public int suspendFlags;
    public final CalculatorUseCase useCase;

    public RequestLoanContinuation(CalculatorUseCase calculatorUseCase, Lr.c_2 continuation) {
        super(continuation);
        this.useCase = calculatorUseCase;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so the method reuses this continuation.
        this.suspendFlags |= Integer.MIN_VALUE;
        return CalculatorUseCase.requestLoan(this.useCase, null, null, this);
    }
}
