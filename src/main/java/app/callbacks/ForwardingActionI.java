/*
 * Function0 that forwards to the stored action. The case 0 branch and the default branch both call
 * action.invoke() once and return Unit, so kind has no effect on the outcome.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForwardingActionI implements Function0 {
    public final int kind;
    public final Function0 action;

    public ForwardingActionI(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
