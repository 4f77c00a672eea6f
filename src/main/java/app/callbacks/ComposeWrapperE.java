/*
 * Recomposition callback that calls AccountFields.dialogButtons again with its two captured
 * actions and the composer. The incoming int is unboxed but ignored. The stored flags get their
 * lowest bit set first, so 4 becomes 5, before ChangedFlags.updateChangedFlags.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

import recompose.ChangedFlags;

public final class ComposeWrapperE implements Function2 {
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changed;

    public ComposeWrapperE(Function0 function0, Function0 function02, int i) {
        this.onConfirm = function0;
        this.onDismiss = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        AccountFields.dialogButtons(this.onConfirm, this.onDismiss, (Composer) obj, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
