/*
 * Coroutine continuation for AdDetailViewModel.getNoShowAgain, keeping the label, latest result
 * and a view model slot between resumes.
 */
package ad.detail;

import org.jetbrains.annotations.NotNull;

@Lr.e_2(c = "coches.net.detail.AdDetailViewModel", f = "AdDetailViewModel.kt", l = {82, 82}, m = "getNoShowAgain")
public final class GetNoShowAgainContinuation extends Lr.c_2 {
    public AdDetailViewModel viewModel;
    public Object result;
    public int label;
    public final AdDetailViewModel owner;

    public GetNoShowAgainContinuation(AdDetailViewModel adDetailViewModel, Lr.c_2 continuation) {
        super(continuation);
        this.owner = adDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit of label before re-entering getNoShowAgain with this object lets
        // that method tell a resume from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getNoShowAgain(this);
    }
}
