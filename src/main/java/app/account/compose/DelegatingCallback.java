/*
 * Wraps a Function0, calls it on invoke and returns Unit. Every kind value, whether 0, 1 or
 * anything else, runs the same call, so kind does not change the behaviour.
 */
package app.account.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingCallback implements Function0 {
    public final int kind;
    public final Function0 action;

    public DelegatingCallback(Function0 function, int kind) {
        this.kind = kind;
        this.action = function;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 1 -> {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            default -> {
                this.action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
