/*
 * Redraw callback for one station row. It holds the row's arguments and, when invoked with a
 * Composer, passes them to StationComposablesKt.stationRow.
 */
package app.filter.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

import runtime.Composer;

import station.Station;

public final class ChipLambda implements Function2 {
    public final Station station;
    public final boolean selected;
    public final boolean enabled;
    public final Function1 onRemove;
    public final int flags;

    public ChipLambda(Station station, boolean selected, boolean enabled, Function1 onRemove, int flags) {
        this.station = station;
        this.selected = selected;
        this.enabled = enabled;
        this.onRemove = onRemove;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        Composer $composer = (Composer) left;
        ((Integer) right).intValue();
        // Bit 0 of the captured flags is forced on before ChangedFlags.update, so flags 4 goes in
        // as 5.
        int changed = ChangedFlags.update(flags | 1);
        StationComposablesKt.stationRow(station, selected, enabled, this.onRemove, $composer, changed);
        return Unit.INSTANCE;
    }
}
