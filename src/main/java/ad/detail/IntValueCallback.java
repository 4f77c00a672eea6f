/*
 * Binds a fixed int to a one-argument callback so it can be used as a no-argument action; each
 * invoke boxes value and passes it on.
 */
package ad.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntValueCallback implements Function0 {
    public final Function1 callback;
    public final int value;

    public IntValueCallback(int value, Function1 callback) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(Integer.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
