/*
 * Callback taking a Boolean that writes a fixed captured float into a FloatState; the Boolean's
 * value does not affect what is written, so every call stores the same offset.
 */
package app.ui.button;

import runtime.FloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetStateUpdater implements Function1 {
    public final float offset;
    public final FloatState state;

    public OffsetStateUpdater(float offset, FloatState state) {
        this.offset = offset;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        this.state.setFloatValue(this.offset);
        return Unit.INSTANCE;
    }
}
