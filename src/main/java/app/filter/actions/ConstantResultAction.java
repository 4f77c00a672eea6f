/*
 * Callback returning a fixed object chosen by kind: Unit.INSTANCE for 0 and DefaultValue.INSTANCE
 * for every other value, including negative ones.
 */
package app.filter.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import results.DefaultValue;

public final class ConstantResultAction implements Function0 {
    public final int kind;

    public ConstantResultAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                return DefaultValue.INSTANCE;
            }
        }
    }
}
