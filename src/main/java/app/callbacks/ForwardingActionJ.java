/*
 * Forwarding callback whose invoke runs the wrapped action once and returns Unit. The switch on
 * kind has cases 0, 1 and a default, all identical, so any integer works. A null action fails with
 * NullPointerException when invoked.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForwardingActionJ implements Function0 {
    public final int kind;
    public final Function0 action;

    public ForwardingActionJ(Function0 action, int kind) {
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
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
