/*
 * A no-op no-argument callback; invoking it only returns Unit.
 */
package app.filter.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterNoOpAction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
