/*
 * Holds the arguments of one ContactOrigin.ContactForm call, and invoke repeats that call with the
 * given Composer.
 */
package app.ui.checkout;

import app.reservation3.ScreenModel;

import d0.Composer;

import flags.ChangedFlags;

import form.FormSubmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenParams implements Function2 {
    public final int changed;
    public final FormSubmitter callbacks;
    public final boolean enabled;
    public final ScreenModel screenModel;
    public final Function0 onBack;
    public final Function0 onRetry;

    /**
     * The arguments reach ContactForm in constructor order: screen model, back, retry, callbacks,
     * enabled. The Composer comes next and the flags last.
     */
    public ScreenParams(ScreenModel screenModel, Function0 onBack, Function0 onRetry, FormSubmitter callbacks, boolean enabled, int changed) {
        this.changed = changed;
        this.screenModel = screenModel;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.callbacks = callbacks;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The flags are changed with its lowest bit forced on, so 0 becomes 1 and 2 becomes 3.
        ContactOrigin.ContactForm(this.screenModel, this.onBack, this.onRetry, this.callbacks, this.enabled, composer, ChangedFlags.update(this.changed | 1));
        return Unit.INSTANCE;
    }
}
