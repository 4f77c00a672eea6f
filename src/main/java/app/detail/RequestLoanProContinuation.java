/*
 * Stores the paused state of the professional loan request method. On resume it saves the resume
 * value and enters the method again with two placeholder arguments and this object.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

/* compiled from: GetCalculatorUseCase.kt */
@Lr.e_2(c = "coches.net.detail.domain.GetCalculatorUseCase", f = "GetCalculatorUseCase.kt", l = {166}, m = "requestLoanPro$suspendImpl")
public final class RequestLoanProContinuation extends Lr.c_2 {
    public int suspendFlags;
    public final CalculatorUseCase useCase;

    public RequestLoanProContinuation(CalculatorUseCase calculatorUseCase, Lr.c_2 continuation) {
        super(continuation);
        this.useCase = calculatorUseCase;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so the method reuses this continuation.
        this.suspendFlags |= Integer.MIN_VALUE;
        return CalculatorUseCase.requestLoanPro(this.useCase, null, null, this);
    }
}
