/*
 * Re-invokes one of two composables with a captured item, a change callback and a flags word. Kind
 * 0 renders MinChargersSection with the item as a FilterState; any other kind renders
 * AlertFiltersBar.FiltersBar with the item as an Alert. The Composer comes from invoke's first
 * argument, and the flags word has its low bit set first.
 */
package app.filter.ui2;

import alerts.AlertFiltersBar;

import flags.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import model.Alert;

import runtime.Composer;

/* Recomposes one of two composables, chosen by kind, with the captured arguments. */
public final class FilterOverlayAction2 implements Function2 {

    public final int kind;

    /**
     * Its type depends on the kind at call time: FilterState for 0 and Alert otherwise. A mismatch
     * throws ClassCastException.
     */
    public final Object item;

    /**
     * Passed unchanged to whichever composable the kind selects.
     */
    public final Function1 onChange;

    public final int changed;

    public FilterOverlayAction2(Object item, Function1 onChange, int changed, int kind) {
        this.kind = kind;
        this.item = item;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                EvFilterSectionsKt.MinChargersSection((FilterState) this.item, this.onChange, composer, ChangedFlags.update(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int changedFlags = ChangedFlags.update(this.changed | 1);
                AlertFiltersBar.FiltersBar((Alert) this.item, this.onChange, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
