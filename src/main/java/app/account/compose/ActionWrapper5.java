/*
 * Function0 that calls the stored action and then returns Unit.
 */
package app.account.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionWrapper5 implements Function0 {
    /**
     * Only case 0 is listed, and the default repeats it, so 0, 1 or -3 all give one action call.
     */
    public final int variant;
    public final Function0 action;

    public ActionWrapper5(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
