/*
 * Wraps one Function0 so that invoking this object runs the wrapped action once and returns Unit.
 */
package app.ui.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickDelegate implements Function0 {
    public final int kind;
    public final Function0 action;

    public ClickDelegate(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same work, so kind 0 and any other kind, such as 3, each run action
        // exactly once.
        switch(this.kind) {
            case 0: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
