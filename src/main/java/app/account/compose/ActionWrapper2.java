/*
 * Callback that forwards to the wrapped action and returns Unit.
 */
package app.account.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionWrapper2 implements Function0 {
    /**
     * Cases 0 to 2 and the default do the same thing, so any int, even a negative one, gives one
     * action call.
     */
    public final int variant;
    /**
     * Not checked at construction; a null here fails only when invoke runs.
     */
    public final Function0 action;

    public ActionWrapper2(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
