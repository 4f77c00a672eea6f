/*
 * Replays a SegmentedButtonRow.LabelText call with the captured text, size and modifier for the
 * composer's restart.
 */
package app.account.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class ComposeTextWrapper implements Function2 {
    public final String text;
    /**
     * Float passed to LabelText as its second argument.
     */
    public final float size;
    public final Modifier modifier;
    public final int changed;

    public ComposeTextWrapper(String text, float size, Modifier modifier, int changed) {
        this.text = text;
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on replay; for example, 0 becomes 1, and 1 stays 1.
        int changedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        float size = this.size;
        Modifier modifier = this.modifier;
        // Arguments go text, size, modifier, then composer and flags, matching LabelText.
        SegmentedButtonRow.LabelText(this.text, size, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
