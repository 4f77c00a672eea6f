/*
 * Re-invokes FilterActivity.Screen with the state and view model captured at creation and the
 * Composer supplied by invoke. It also passes the captured flags word with its low bit set, for
 * example 8 becomes 9, through ChangedFlags.update.
 */
package app.filter.ui2;

import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity;

import flags.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

import viewmodel.FilterViewModel;

/**
 * Holds everything Screen needs, so it can be called again later with only a Composer.
 */
public final class FilterComposeCallAction implements Function2 {

    public final FilterActivity filterActivity;

    public final FilterState filterState;

    public final FilterViewModel filterViewModel;

    public final int changed;

    public FilterComposeCallAction(FilterActivity filterActivity, FilterState filterState, FilterViewModel filterViewModel, int changed) {
        this.filterActivity = filterActivity;
        this.filterState = filterState;
        this.filterViewModel = filterViewModel;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int filterStable = FilterActivity.$stable;
        // The OR with 1 is applied on each call and never stored back, so repeated calls pass the
        // same value.
        int changedFlags = ChangedFlags.update(this.changed | 1);
        this.filterActivity.Screen(this.filterState, this.filterViewModel, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
