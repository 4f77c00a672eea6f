/*
 * Redraw callback for a station card. It stores the station, four booleans, two FuelPrice values
 * and two Function1 callbacks, and when invoked with a Composer passes all of them to
 * StationComposablesKt.stationCard.
 */
package app.filter.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

import runtime.Composer;

import station.FuelPrice;
import station.Station;

public final class FilterSectionLambda implements Function2 {
    public final Station filterState;
    public final boolean enabled;
    public final boolean visible;
    public final boolean expanded;
    public final boolean selected;
    /**
     * options and secondaryOptions reach stationCard in this order, options first.
     */
    public final FuelPrice options;
    public final FuelPrice secondaryOptions;
    public final Function1 onChange;
    public final Function1 onSelect;
    /**
     * Unlike the panel callback, there is a single flags value; invoke sets its bit 0 and runs it
     * through ChangedFlags.update, so 0 becomes 1.
     */
    public final int flags;

    public FilterSectionLambda(Station filterState, boolean enabled, boolean visible, boolean expanded,
            boolean selected, FuelPrice options, FuelPrice secondaryOptions, Function1 onChange, Function1 onSelect,
            int flags) {
        this.filterState = filterState;
        this.enabled = enabled;
        this.visible = visible;
        this.expanded = expanded;
        this.selected = selected;
        this.options = options;
        this.secondaryOptions = secondaryOptions;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        Composer $composer = (Composer) left;
        ((Integer) right).intValue();
        int changed = ChangedFlags.update(flags | 1);
        StationComposablesKt.stationCard(filterState, enabled, visible, expanded, selected, options,
                secondaryOptions, onChange, onSelect, $composer, changed);
        return Unit.INSTANCE;
    }
}
