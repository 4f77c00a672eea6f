/*
 * Keeps the arguments of one Scaffold call and repeats that call with the Composer given to
 * invoke.
 */
package app.ui.checkout;

import Y.ScaffoldState;

import app.reservation3.EmailVerificationState;

import d0.Composer;
import d0.y0_2;

import flags.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaffoldParams implements Function2 {
    public final int changed;
    public final EmailVerificationState content;
    public final ScaffoldState scaffoldState;
    public final Function0 onAction;
    public final Function0 onBack;
    public final y0_2 snackbarState;
    public final String title;

    /**
     * The constructor takes scaffoldState, content, title, onBack, onAction, snackbarState and
     * then changed. Scaffold receives them in the same order, with the Composer inserted before
     * the flags.
     */
    public ScaffoldParams(ScaffoldState scaffoldState, EmailVerificationState content, String title, Function0 onBack, Function0 onAction, y0_2 snackbarState, int changed) {
        this.changed = changed;
        this.scaffoldState = scaffoldState;
        this.content = content;
        this.title = title;
        this.onBack = onBack;
        this.onAction = onAction;
        this.snackbarState = snackbarState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The flags are the stored changed value with bit 0 set, passed through
        // ChangedFlags.update; for example, 8 becomes 9.
        ScaffoldKt.Scaffold(this.scaffoldState, this.content, this.title, this.onBack, this.onAction, this.snackbarState, composer, ChangedFlags.update(this.changed | 1));
        return Unit.INSTANCE;
    }
}
