/*
 * Calls ListingDetailTarget.ratingButton with the stored modifier, rating and click callback each
 * time it is invoked with a composer.
 */
package app.ui.button;

import rating.AdRating;
import d0.m_2;
import androidx.compose.ui.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateClickable implements Function2 {
    public final g_2 modifier;
    public final AdRating state;
    public final Function0 onClick;
    public final int changed;

    public StateClickable(g_2 modifier, AdRating state, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Unboxing throws on a null or non-Number p2 even though the value is unused.
        invoke((m_2) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m_2 composer, int i) {
        // The flags passed on are changed with bit 1 set, so 2 becomes 3; the caller's i is
        // ignored.
        int updated = Sn.b_2.d(this.changed | 1);
        AdRating state = this.state;
        Function0 onClick = this.onClick;
        ListingDetailTarget.ratingButton(this.modifier, state, onClick, composer, updated);
    }
}
