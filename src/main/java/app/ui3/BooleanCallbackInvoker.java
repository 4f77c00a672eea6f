/*
 * Defers a call to a one-argument callback with a fixed boolean, so the pair can be used wherever
 * a no-argument function is expected; invoke always returns Unit.INSTANCE.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanCallbackInvoker implements Function0 {

    public final Function1 callback;
    public final boolean value;

    public BooleanCallbackInvoker(Function1 callback, boolean value) {
        this.callback = callback;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Boolean boxedValue = this.value;
        this.callback.invoke(boxedValue);
        return Unit.INSTANCE;
    }
}
