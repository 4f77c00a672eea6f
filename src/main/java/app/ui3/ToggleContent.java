/*
 * Captures the arguments of ScreenContent.ToggleRow (an enabled flag, a one-argument click
 * callback and a flag word) so that invoke can repeat that call with a new composer.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {

    public final Function1 onClick;
    public final int changedFlags;
    public final boolean enabled;

    public ToggleContent(boolean enabled, Function1 onClick, int changedFlags) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        d0.m_2 composer = (d0.m_2) composerArg;
        ((Number) changedArg).intValue();
        // The lowest bit is forced on, so a stored 8 is passed as Sn.b_2.d(9).
        int changed = Sn.b_2.d(this.changedFlags | 1);
        ScreenContent.ToggleRow(this.enabled, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
