/*
 * Runs onTrue when the fixed condition is true and onFalse otherwise, then returns Unit; since
 * condition is final, every call takes the same branch.
 */
package app.ui.button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalCallback implements Function0 {
    public final boolean condition;
    public final Function0 onTrue;
    public final Function0 onFalse;

    /**
     * Note the order: callbacks first, condition last.
     */
    public ConditionalCallback(Function0 onTrue, Function0 onFalse, boolean condition) {
        this.condition = condition;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        (this.condition ? this.onTrue : this.onFalse).invoke();
        return Unit.INSTANCE;
    }
}
