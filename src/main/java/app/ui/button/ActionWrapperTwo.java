/*
 * Runs the wrapped Function0 once per call and returns Unit.
 */
package app.ui.button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionWrapperTwo implements Function0 {
    public final int kind;
    public final Function0 action;

    public ActionWrapperTwo(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 and every other kind take identical branches; a null action throws
        // NullPointerException either way.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
