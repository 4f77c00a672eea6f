/*
 * Stores the paused state of the combined professional calculator request. It keeps the receiver,
 * the request and an ordered parameter map across the pause. On resume it enters the method again
 * with placeholders and this object.
 */
package app.detail;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

import app.domain.models.CombinedCalculatorProRequest;

/* compiled from: GetCalculatorUseCase.kt */
@Lr.e_2(c = "coches.net.detail.domain.GetCalculatorUseCase", f = "GetCalculatorUseCase.kt", l = {58}, m = "requestCombinedCalculatorPro$suspendImpl")
public final class RequestCombinedCalculatorProContinuation extends Lr.c_2 {
    public int suspendFlags;
    public final CalculatorUseCase useCase;

    public RequestCombinedCalculatorProContinuation(CalculatorUseCase calculatorUseCase, Lr.c_2 continuation) {
        super(continuation);
        this.useCase = calculatorUseCase;
    }

    public CalculatorUseCase receiver;
    public CombinedCalculatorProRequest request;
    public LinkedHashMap params;
    public Object result;

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so the stored fields are used instead of the two
        // null arguments.
        this.suspendFlags |= Integer.MIN_VALUE;
        return CalculatorUseCase.requestCombinedCalculatorPro(this.useCase, null, null, this);
    }
}
