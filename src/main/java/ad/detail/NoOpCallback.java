/*
 * A no-argument callback whose invoke does nothing and returns Unit.
 */
package ad.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpCallback implements Function0 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
