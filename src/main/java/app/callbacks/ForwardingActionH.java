/*
 * Wraps a Function0 so that invoking this object invokes the wrapped one. Kind chooses among cases
 * 0 to 4 and a default, and every branch makes the same single call to action and returns Unit, so
 * kind 7 acts exactly like kind 0.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForwardingActionH implements Function0 {
    public final int kind;
    public final Function0 action;

    /**
     * The action comes first and kind second, which is the reverse of the field order.
     */
    public ForwardingActionH(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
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
