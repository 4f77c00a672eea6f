/*
 * Recomposition callback for AccountFields.toggleField that keeps every argument of an earlier
 * call and repeats the call with a new composer. Only the changed flags are altered: they gain
 * their lowest bit before ChangedFlags.updateChangedFlags, so 6 becomes 7.
 */
package app.callbacks;

import androidx.compose.ui.Modifier;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class ComposeWrapperG implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onSecondaryClick;
    public final Function1 onValueChange;
    public final boolean visible;
    public final int changed;
    /**
     * Passed as the last argument exactly as stored, unlike changed, so bits set here are never
     * adjusted by ChangedFlags.
     */
    public final int defaultFlags;

    public ComposeWrapperG(Modifier modifier, String str, boolean z, boolean z2, Function0 function0, Function0 function02, Function1 function1, boolean z3, int i, int i2) {
        this.modifier = modifier;
        this.label = str;
        this.selected = z;
        this.enabled = z2;
        this.onClick = function0;
        this.onSecondaryClick = function02;
        this.onValueChange = function1;
        this.visible = z3;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The integer argument was only checked with getClass, which throws on null; its value
        // plays no part in this call.
        AccountFields.toggleField(this.modifier, this.label, this.selected, this.enabled, this.onClick, this.onSecondaryClick, this.onValueChange, this.visible, (Composer) obj, ChangedFlags.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
