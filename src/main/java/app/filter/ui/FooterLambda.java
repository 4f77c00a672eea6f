/*
 * Redraw callback that keeps a StationType and calls StationComposablesKt.stationTypeIcon with it
 * on the Composer it is given.
 */
package app.filter.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

import runtime.Composer;

import station.StationType;

public final class FooterLambda implements Function2 {
    public final StationType footerState;
    public final int flags;

    public FooterLambda(StationType footerState, int flags) {
        this.footerState = footerState;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        Composer $composer = (Composer) left;
        ((Integer) right).intValue();
        // Bit 0 is forced on first, so flags 0 goes to update as 1.
        int changed = ChangedFlags.update(flags | 1);
        StationComposablesKt.stationTypeIcon(footerState, $composer, changed);
        return Unit.INSTANCE;
    }
}
