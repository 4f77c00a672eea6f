/*
 * Wraps another no-argument callback. invoke runs it and returns Unit, discarding whatever the
 * wrapped action returns.
 */
package app.filter.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterRunAction implements Function0 {

    /**
     * Every kind, including values beyond 0 and 1, makes the same call, so this value does not
     * change behaviour.
     */
    public final int kind;

    public final Function0 action;

    public FilterRunAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The action's own return value is dropped and Unit is returned instead.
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
