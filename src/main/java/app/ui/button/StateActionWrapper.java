/*
 * Calls ListingDetailTarget.ratingRow with the stored rating and click callback each time it is
 * invoked with a composer.
 */
package app.ui.button;

import rating.AdRating;
import d0.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateActionWrapper implements Function2 {
    public final AdRating state;
    public final Function0 onClick;
    public final int changed;

    public StateActionWrapper(AdRating state, Function0 onClick, int changed) {
        this.state = state;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // p2 must be a non-null Number.
        invoke((m_2) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m_2 composer, int i) {
        // The flags come from changed with bit 1 set, so 6 becomes 7; the incoming i is ignored.
        int updated = Sn.b_2.d(this.changed | 1);
        ListingDetailTarget.ratingRow(this.state, this.onClick, composer, updated);
    }
}
