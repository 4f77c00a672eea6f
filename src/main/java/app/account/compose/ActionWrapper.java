/*
 * Zero-argument callback that runs the wrapped action once and returns Unit.
 */
package app.account.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionWrapper implements Function0 {
    /**
     * Picks a switch case in invoke. Cases 0 to 4 and the default all make the same single call,
     * so no value changes the outcome.
     */
    public final int variant;
    public final Function0 action;

    public ActionWrapper(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // For example, variant 9 falls to the default and still calls action exactly once.
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
