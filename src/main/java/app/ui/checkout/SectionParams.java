/*
 * Holds the arguments of one Section call and repeats that call in invoke with the supplied
 * Composer.
 */
package app.ui.checkout;

import d0.Composer;

import flags.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionParams implements Function2 {
    public final int changed;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onRetry;
    /**
     * This field holds the SectionState that is passed as the fourth Section argument.
     */
    public final SectionState presenter;

    public SectionParams(Function0 onClick, Function0 onRetry, boolean enabled, SectionState presenter, int changed) {
        this.changed = changed;
        this.onClick = onClick;
        this.onRetry = onRetry;
        this.enabled = enabled;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The flags sent are changed with bit 0 set; for example, 16 becomes 17.
        SectionKt.Section(this.onClick, this.onRetry, this.enabled, this.presenter, composer, ChangedFlags.update(this.changed | 1));
        return Unit.INSTANCE;
    }
}
