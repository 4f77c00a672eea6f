/*
 * Restart callback that calls ContactEvent.render again with the PowerHpFilterState, the two
 * callbacks and the Modifier captured at construction. It passes the received composer and
 * changedFlags with its lowest bit set, run through Sn.b_2.d, and returns Unit. The Integer second
 * argument only gets a getClass call, which throws on null; its value is not used.
 */
package app.filter.compose;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterSectionContentUpdater implements Function2 {
    public final PowerHpFilterState sectionState;
    public final Function2 onChange;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final int changedFlags;

    public FilterSectionContentUpdater(PowerHpFilterState sectionState, Function2 onChange, Function1 onSelect, Modifier modifier, int changedFlags) {
        this.sectionState = sectionState;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object observerId) {
        d0.m_2 composer1 = (d0.m_2) composer;
        ((Integer) observerId).getClass();
        int flags = Sn.b_2.d(changedFlags | 1);
        Function1 selection = this.onSelect;
        Modifier modifier = this.modifier;
        ContactEvent.render(sectionState, onChange, selection, modifier, composer1, flags);
        return Unit.INSTANCE;
    }
}
