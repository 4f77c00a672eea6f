/*
 * Re-invokes MinPowerSection with a captured filter state and change callback, taking the Composer
 * from invoke. It passes the captured flags word, with its low bit set, through
 * ChangedFlags.update.
 */
package app.filter.ui2;

import flags.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

public final class FilterSheetAction implements Function2 {

    public final FilterState filterState;

    public final Function1 onChange;

    public final int changed;

    public FilterSheetAction(FilterState filterState, Function1 onChange, int changed) {
        this.filterState = filterState;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, changed 6 becomes 7 before update, while the field stays 6 for later calls.
        EvFilterSectionsKt.MinPowerSection(this.filterState, this.onChange, composer, ChangedFlags.update(this.changed | 1));
        return Unit.INSTANCE;
    }
}
