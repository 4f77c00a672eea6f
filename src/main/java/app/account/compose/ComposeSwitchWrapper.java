/*
 * Restart block for ControlsKt.SwitchControl. It stores the modifier, checked and enabled states,
 * change callback, content lambda and both masks, and replays the call on invoke.
 */
package app.account.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import composable.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class ComposeSwitchWrapper implements Function2 {
    public final Modifier modifier;
    public final boolean checked;
    public final boolean enabled;
    public final Function1 onCheckedChange;
    /**
     * Composable content slot handed to SwitchControl as is.
     */
    public final ComposableLambda content;
    public final int changed;
    /**
     * Default-argument mask for SwitchControl.
     */
    public final int defaults;

    public ComposeSwitchWrapper(Modifier modifier, boolean checked, boolean enabled, Function1 onCheckedChange, ComposableLambda content, int changed, int defaults) {
        this.modifier = modifier;
        this.checked = checked;
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of changed; for example, 8 becomes 9 before updateChangedFlags runs.
        int changedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        ComposableLambda content = this.content;
        int defaults = this.defaults;
        // defaults is passed last, after the composer and flags, without change.
        ControlsKt.SwitchControl(this.modifier, this.checked, this.enabled, this.onCheckedChange, content, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
