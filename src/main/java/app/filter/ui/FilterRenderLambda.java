/*
 * Redraw callback that holds one FuelPrice and replays StationSummaryComposablesKt.priceSummary
 * with it on the Composer it receives.
 */
package app.filter.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

import runtime.Composer;

import station.FuelPrice;

public final class FilterRenderLambda implements Function2 {
    public final FuelPrice options;
    public final int flags;

    public FilterRenderLambda(FuelPrice options, int flags) {
        this.options = options;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        Composer $composer = (Composer) left;
        ((Integer) right).intValue();
        // flags | 1 sets bit 0 before the update, so 2 becomes 3.
        int changed = ChangedFlags.update(flags | 1);
        StationSummaryComposablesKt.priceSummary(options, $composer, changed);
        return Unit.INSTANCE;
    }
}
