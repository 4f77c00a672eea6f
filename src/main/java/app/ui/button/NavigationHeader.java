/*
 * Captures a state holder, a title and four callbacks, and forwards them in constructor order to
 * HeaderBar.headerBar each time it is invoked with a composer.
 */
package app.ui.button;

import d0.m_2;
import d0.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavigationHeader implements Function2 {
    public final r0_2 state;
    public final String title;
    public final Function0 onBack;
    public final Function1 onNavigate;
    public final Function0 onAction;
    public final Function1 onValueChange;
    /**
     * Combined with bit 1 before use, so changed = 16 becomes 17 for Sn.b_2.d.
     */
    public final int changed;

    /**
     * The two Function0 and two Function1 callbacks alternate in this order, matching headerBar's
     * parameters.
     */
    public NavigationHeader(r0_2 state, String title, Function0 onBack, Function1 onNavigate, Function0 onAction, Function1 onValueChange, int changed) {
        this.state = state;
        this.title = title;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.onAction = onAction;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        invoke((m_2) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The caller's i is ignored; only the stored changed value feeds the flags.
     */
    public final void invoke(m_2 composer, int i) {
        int updated = Sn.b_2.d(this.changed | 1);
        Function0 onAction = this.onAction;
        Function1 onValueChange = this.onValueChange;
        HeaderBar.headerBar(this.state, this.title, this.onBack, this.onNavigate, onAction, onValueChange, composer, updated);
    }
}
