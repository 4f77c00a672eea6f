/*
 * Callback whose kind picks one of three actions over two captured objects. Kind 0 dismisses an
 * optional news presenter and then runs a Function0. Kind 1 reads the current string from a state
 * holder and passes it to a Function1. Any other kind passes a captured frequency option to that
 * Function1.
 */
package app.callbacks;

import presentation.NewsPresenter;

import runtime.MutableStateHolder;

import app.alerts.ui.FrequencyOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiStepAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object state;

    public MultiStepAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.state = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                NewsPresenter newsPresenter = (NewsPresenter) this.target;
                // The presenter may be null, and the second action still runs in that case.
                if (newsPresenter != null) {
                    newsPresenter.dismiss();
                }
                ((Function0) this.state).invoke();
                return Unit.INSTANCE;
            case 1:
                String str = (String) ((MutableStateHolder) this.state).getValue();
                ((Function1) this.target).invoke(str);
                return Unit.INSTANCE;
            default:
                ((Function1) this.target).invoke((FrequencyOption) this.state);
                return Unit.INSTANCE;
        }
    }
}
