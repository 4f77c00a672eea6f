/*
 * Wraps a no-argument Kotlin callback so that invoke runs it and returns Unit.INSTANCE; the stored
 * number picks a switch case, but every case, including default, does the same thing.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {

    /**
     * Runs once per invoke call, and its return value is discarded.
     */
    public final Function0 action;
    public final int number;

    public ActionCallback(Function0 action, int number) {
        this.number = number;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.number) {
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
