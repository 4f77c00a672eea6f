/*
 * Captures the arguments of BannerComposables.textBanner and calls it with them each time it is
 * invoked with a composer; the flags come from changed, not from the incoming int.
 */
package app.ui.button;

import X0.b_2;
import d0.m_2;
import androidx.compose.ui.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndicatorClickable implements Function2 {
    public final g_2 modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final b_2 indicator;
    /**
     * Kept boxed and passed on as an Integer, so null reaches textBanner unchanged.
     */
    public final Integer count;
    public final long duration;
    public final int changed;

    public IndicatorClickable(g_2 modifier, boolean enabled, Function0 onClick, Function0 onLongClick, b_2 indicator, Integer count, long duration, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.indicator = indicator;
        this.count = count;
        this.duration = duration;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // p2 must be a non-null Number; the typed overload discards its value.
        invoke((m_2) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m_2 composer, int i) {
        // Setting bit 1 turns changed = 8 into 9 before Sn.b_2.d; the caller's i is ignored.
        int updated = Sn.b_2.d(this.changed | 1);
        Integer count = this.count;
        long duration = this.duration;
        BannerComposables.textBanner(this.modifier, this.enabled, this.onClick, this.onLongClick, this.indicator, count, duration, composer, updated);
    }
}
