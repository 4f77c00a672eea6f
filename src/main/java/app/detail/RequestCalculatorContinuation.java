/*
 * Stores the paused state of the calculator request method. It keeps the receiver, the request and
 * a parameter map across the pause. On resume it enters the method again with this object and a
 * placeholder request.
 */
package app.detail;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

import app.domain.models.CalculatorRequest;

/* compiled from: GetCalculatorUseCase.kt */
@Lr.e_2(c = "coches.net.detail.domain.GetCalculatorUseCase", f = "GetCalculatorUseCase.kt", l = {85}, m = "requestCalculator$suspendImpl")
public final class RequestCalculatorContinuation extends Lr.c_2 {
    public int suspendFlags;
    public final CalculatorUseCase useCase;

    public RequestCalculatorContinuation(CalculatorUseCase calculatorUseCase, Lr.c_2 continuation) {
        super(continuation);
        this.useCase = calculatorUseCase;
    }

    public CalculatorUseCase receiver;
    public CalculatorRequest request;
    // An insertion-ordered map, so the parameters keep the order in which they were added.
    public LinkedHashMap params;
    public Object result;

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so the method reuses this continuation.
        this.suspendFlags |= Integer.MIN_VALUE;
        return CalculatorUseCase.requestCalculator(this.useCase, null, this);
    }
}
