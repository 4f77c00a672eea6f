/*
 * Captures the arguments of BannerComposables.banner and calls it with them each time it is
 * invoked with a composer, ignoring the incoming flags.
 */
package app.ui.button;

import d0.m_2;
import l0.a_2;
import androidx.compose.ui.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableContentSlot implements Function2 {
    public final g_2 modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final a_2 contentLambda;
    public final int changed;

    public ClickableContentSlot(g_2 modifier, boolean enabled, Function0 onClick, Function0 onLongClick, a_2 contentLambda, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.contentLambda = contentLambda;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // p2 must be a non-null Number; its value is not used.
        invoke((m_2) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m_2 composer, int i) {
        // The flags passed on come from changed with bit 1 set, so changed = 4 becomes 5 before
        // Sn.b_2.d, while an odd value stays the same.
        int updated = Sn.b_2.d(this.changed | 1);
        a_2 contentLambda = this.contentLambda;
        BannerComposables.banner(this.modifier, this.enabled, this.onClick, this.onLongClick, contentLambda, composer, updated);
    }
}
