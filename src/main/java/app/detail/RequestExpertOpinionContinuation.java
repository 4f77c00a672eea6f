/*
 * Stores the paused state of the expert-opinion request method. On resume it saves the resume
 * value and enters the method again with two placeholder arguments and this object.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

/* compiled from: GetExpertOpinionUseCase.kt */
@Lr.e_2(c = "coches.net.detail.domain.GetExpertOpinionUseCase", f = "GetExpertOpinionUseCase.kt", l = {17}, m = "requestExpertOpinion$suspendImpl")
public final class RequestExpertOpinionContinuation extends Lr.c_2 {
    public int suspendFlags;
    public final ExpertOpinionUseCase useCase;

    public RequestExpertOpinionContinuation(ExpertOpinionUseCase expertOpinionUseCase, Lr.c_2 continuation) {
        super(continuation);
        this.useCase = expertOpinionUseCase;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so this continuation is reused rather than wrapped
        // again.
        this.suspendFlags |= Integer.MIN_VALUE;
        return ExpertOpinionUseCase.requestExpertOpinion(this.useCase, null, null, this);
    }
}
