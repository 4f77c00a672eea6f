/*
 * Wraps a no-argument Kotlin action as a Function0 whose invoke runs it once and returns
 * Unit.INSTANCE, so it can sit wherever a Unit-returning callback is expected.
 */
package app.ui.button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    /**
     * Set at construction and used only to pick a switch branch; any value, negative ones
     * included, ends in an equivalent branch.
     */
    public final int kind;
    public final Function0 action;

    public ActionRunner(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    // Every kind runs the wrapped action.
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
