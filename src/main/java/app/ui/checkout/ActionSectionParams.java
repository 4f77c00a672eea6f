/*
 * Stores the two click callbacks and the changed value of one ActionSection call. invoke repeats
 * that call with the Composer it receives as its first argument.
 */
package app.ui.checkout;

import d0.Composer;

import flags.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionSectionParams implements Function2 {
    public final int changed;
    public final Function0 onFirstClick;
    public final Function0 onSecondClick;

    public ActionSectionParams(Function0 onFirstClick, Function0 onSecondClick, int changed) {
        this.changed = changed;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The stored changed value goes out with its lowest bit set before ChangedFlags.update, so
        // 4 becomes 5 and 5 stays 5.
        ActionSectionKt.ActionSection(this.onFirstClick, this.onSecondClick, composer, ChangedFlags.update(this.changed | 1));
        return Unit.INSTANCE;
    }
}
