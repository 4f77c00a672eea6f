/*
 * Holds the arguments of one ToggleSection call (the toggle callback, the content state and the
 * enabled flag) and repeats that call with the Composer passed to invoke.
 */
package app.ui.checkout;

import app.reservation3.KeywordDetailTarget;

import d0.Composer;

import flags.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleSectionParams implements Function2 {
    public final int changed;
    public final boolean enabled;
    public final Function0 onToggle;
    public final KeywordDetailTarget.Content state;

    public ToggleSectionParams(Function0 onToggle, KeywordDetailTarget.Content state, boolean enabled, int changed) {
        this.changed = changed;
        this.onToggle = onToggle;
        this.state = state;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // changed is ORed with 1 before ChangedFlags.update, so an even value such as 6 is sent as
        // 7.
        ToggleSectionKt.ToggleSection(this.onToggle, this.state, this.enabled, composer, ChangedFlags.update(this.changed | 1));
        return Unit.INSTANCE;
    }
}
