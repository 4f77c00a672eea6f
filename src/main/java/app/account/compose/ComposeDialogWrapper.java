/*
 * Restart block that replays one of two composable calls, picked by variant:
 * ControlsKt.MessageControl with a Modifier, three strings and a callback, or
 * AlertDialogKt.AlertDialogContent with five callbacks. Each constructor fixes variant and fills
 * the untyped slots, and invoke casts the slots back. A slot's type therefore depends only on
 * which constructor built the instance.
 */
package app.account.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.alerts.ui.AlertDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class ComposeDialogWrapper implements Function2 {
    /**
     * 0 comes from the Modifier constructor and 1 from the callbacks constructor; any nonzero
     * value takes the dialog branch.
     */
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Function0 action;
    public final Object quaternary;
    public final int changed;

    /**
     * The last string goes to quaternary, and invoke passes it fourth, after the two strings held
     * in secondary and tertiary.
     */
    public ComposeDialogWrapper(Modifier modifier, String str, String str2, String str3, Function0 function0, int changed) {
        this.variant = 0;
        this.primary = modifier;
        this.secondary = str;
        this.tertiary = str2;
        this.quaternary = str3;
        this.action = function0;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                String str = (String) this.quaternary;
                Function0 function0 = this.action;
                ControlsKt.MessageControl((Modifier) this.primary, (String) this.secondary, (String) this.tertiary, str, function0, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = ChangedFlags.updateChangedFlags(this.changed | 1);
                // action leads the argument list, so the first callback given to the constructor
                // stays first in the call.
                AlertDialogKt.AlertDialogContent(this.action, (Function0) this.primary, (Function0) this.secondary, (Function0) this.tertiary, (Function0) this.quaternary, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }

    public ComposeDialogWrapper(Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int changed) {
        this.variant = 1;
        this.action = function0;
        this.primary = function02;
        this.secondary = function03;
        this.tertiary = function04;
        this.quaternary = function05;
        this.changed = changed;
    }
}
