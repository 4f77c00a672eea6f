/*
 * Holds every argument of one ControlsKt.ButtonControl call and replays it when invoked with a
 * Composer and a non-null Integer whose value is not read. The label, checked state, texts,
 * enabled flag and both callbacks pass through untouched; only the changed mask is altered.
 */
package app.account.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class ComposeButtonWrapper implements Function2 {
    public final String label;
    public final boolean checked;
    public final Modifier modifier;
    public final String title;
    public final String description;
    public final boolean enabled;
    public final Function1 onCheckedChange;
    public final Function0 onClick;
    public final int changed;
    /**
     * Default-argument mask, forwarded as stored after the flags.
     */
    public final int defaults;

    public ComposeButtonWrapper(String label, boolean checked, Modifier modifier, String title, String description, boolean enabled, Function1 onCheckedChange, Function0 onClick, int changed, int defaults) {
        this.label = label;
        this.checked = checked;
        this.modifier = modifier;
        this.title = title;
        this.description = description;
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before updateChangedFlags; for example, a stored 6 goes in as 7.
        int changedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        Function0 onClick = this.onClick;
        int defaults = this.defaults;
        // The order must match ButtonControl's parameters, since the two Strings and two booleans
        // could be swapped without a type error.
        ControlsKt.ButtonControl(this.label, this.checked, this.modifier, this.title, this.description, this.enabled, this.onCheckedChange, onClick, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
