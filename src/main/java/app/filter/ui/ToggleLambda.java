/*
 * Redraw callback that stores one boolean and calls StationComposablesKt.recommendedBadge with it
 * and the given Composer.
 */
package app.filter.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

import runtime.Composer;

public final class ToggleLambda implements Function2 {
    public final boolean enabled;
    public final int flags;

    public ToggleLambda(boolean enabled, int flags) {
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        Composer $composer = (Composer) left;
        ((Integer) right).intValue();
        // Bit 0 is set first, so flags 2 reaches update as 3.
        int changed = ChangedFlags.update(flags | 1);
        StationComposablesKt.recommendedBadge(enabled, $composer, changed);
        return Unit.INSTANCE;
    }
}
