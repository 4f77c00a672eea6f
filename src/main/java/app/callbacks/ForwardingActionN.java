/*
 * Adapter that turns a call to invoke into a call to the wrapped action, returning Unit. Cases 0,
 * 1, 2 and the default are identical, so the kind passed as the second constructor argument
 * changes nothing a caller can see.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForwardingActionN implements Function0 {
    public final int kind;
    public final Function0 action;

    public ForwardingActionN(Function0 action, int kind) {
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
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
