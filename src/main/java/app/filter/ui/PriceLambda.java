/*
 * Redraw callback holding a minimum and a maximum FuelPrice. It passes both, minimum first, to
 * StationComposablesKt.fuelPrices on the given Composer.
 */
package app.filter.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

import runtime.Composer;

import station.FuelPrice;

public final class PriceLambda implements Function2 {
    public final FuelPrice minOption;
    public final FuelPrice maxOption;
    public final int flags;

    public PriceLambda(FuelPrice minOption, FuelPrice maxOption, int flags) {
        this.minOption = minOption;
        this.maxOption = maxOption;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        Composer $composer = (Composer) left;
        ((Integer) right).intValue();
        // Forces bit 0 before the update, so flags 6 goes in as 7.
        int changed = ChangedFlags.update(flags | 1);
        StationComposablesKt.fuelPrices(minOption, maxOption, $composer, changed);
        return Unit.INSTANCE;
    }
}
