/*
 * Initializer for a String state that starts out empty; each invoke makes one mutableStateOf call
 * with NeverEqualPolicy.
 */
package app.account.compose;

import kotlin.jvm.functions.Function0;

import runtime.MutableStateFactory;
import runtime.NeverEqualPolicy;

public final class EmptyStringProvider implements Function0 {
    @Override
    public final Object invoke() {
        return MutableStateFactory.mutableStateOf("", NeverEqualPolicy.INSTANCE);
    }
}
