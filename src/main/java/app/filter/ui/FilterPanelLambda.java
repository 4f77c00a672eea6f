/*
 * Redraw callback for a station panel that carries two FuelPrice values and two sets of flags. On
 * invoke it calls ContactEvent.stationPanel with the captured arguments and the given Composer.
 */
package app.filter.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

import runtime.Composer;

import station.FuelPrice;
import station.Station;

public final class FilterPanelLambda implements Function2 {
    public final Station filterState;
    public final boolean enabled;
    public final boolean visible;
    public final boolean expanded;
    public final boolean selected;
    public final FuelPrice options;
    public final FuelPrice secondaryOptions;
    public final Function1 onChange;
    public final Function1 onSelect;
    /**
     * Only flags goes through ChangedFlags.update, with bit 0 forced on; extraFlags is passed as
     * given in the final argument.
     */
    public final int flags;
    public final int extraFlags;

    public FilterPanelLambda(Station filterState, boolean enabled, boolean visible, boolean expanded,
            boolean selected, FuelPrice options, FuelPrice secondaryOptions, Function1 onChange, Function1 onSelect,
            int flags, int extraFlags) {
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
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        Composer $composer = (Composer) left;
        ((Integer) right).intValue();
        // With flags 8 and extraFlags 8, update receives 9 while stationPanel receives the
        // extraFlags value 8 unchanged.
        int changed = ChangedFlags.update(flags | 1);
        Function1 function1 = this.onSelect;
        ContactEvent.stationPanel(filterState, enabled, visible, expanded, selected, options, secondaryOptions,
                onChange, function1, $composer, changed, extraFlags);
        return Unit.INSTANCE;
    }
}
