/*
 * Runs the wrapped Function0 once each time it is invoked and returns Unit, with the stored kind
 * choosing among six switch branches.
 */
package app.ui.button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionWrapperSix implements Function0 {
    public final int kind;
    public final Function0 action;

    public ActionWrapperSix(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 through 4 and the default, which any other kind reaches, including negatives,
        // are identical, so every kind gives the same effect; action must be non-null.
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
