/*
 * Re-invokes one of two composables with captured arguments and the Composer from invoke. Kind 0
 * renders RadioSection for a filter state and a change callback; any other kind renders
 * AlertFiltersBar.ActionRow with two callbacks. Both set the low bit of the captured flags word
 * before ChangedFlags.update.
 */
package app.filter.ui2;

import alerts.AlertFiltersBar;

import core.FunctionBase;

import flags.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

/* Recomposes one of two composables, chosen by kind, with the captured arguments. */
public final class FilterOverlayAction implements Function2 {

    public final int kind;

    /**
     * Holds a FilterState for kind 0 and a Function0 for other kinds.
     */
    public final Object first;

    /**
     * Stored as FunctionBase and cast at call time, to Function1 for kind 0 or to Function0
     * otherwise. The object must implement the interface its kind needs, or invoke throws
     * ClassCastException.
     */
    public final FunctionBase second;

    public final int changed;

    public FilterOverlayAction(Object first, FunctionBase second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // The flags are computed inline here; for example, changed 2 becomes 3 before
                // update.
                EvFilterSectionsKt.RadioSection((FilterState) this.first, (Function1) this.second, composer, ChangedFlags.update(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int changedFlags = ChangedFlags.update(this.changed | 1);
                AlertFiltersBar.ActionRow((Function0) this.first, (Function0) this.second, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
