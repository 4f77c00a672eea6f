/*
 * Restart callback that calls EngineCcRangeFilter again with the search form and the two callbacks
 * captured at construction. It passes the received composer and changedFlags with its lowest bit
 * set, run through Sn.b_2.d. The Integer second argument is only unboxed; its value goes unused,
 * and a null there throws NullPointerException.
 */
package app.filter.compose;

import coches.net.filter.FormState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterContentUpdater implements Function2 {
    public final FormState.SearchForm filterParams;
    public final Function2 onChange;
    public final Function1 onSelect;
    public final int changedFlags;

    public FilterContentUpdater(FormState.SearchForm filterParams, Function2 onChange, Function1 onSelect, int changedFlags) {
        this.filterParams = filterParams;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composableWrapper, Object qualityId) {
        d0.m_2 composer = (d0.m_2) composableWrapper;
        ((Integer) qualityId).intValue();
        int flags = Sn.b_2.d(this.changedFlags | 1);
        EngineCcRangeFilterKt.EngineCcRangeFilter(filterParams, onChange, onSelect, composer, flags);
        return Unit.INSTANCE;
    }
}
