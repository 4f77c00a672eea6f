/*
 * Replays a SectionFooterKt.SectionFooter call with a captured modifier, text and click callback.
 */
package app.account.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class ComposeSlotWrapper implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final Function0 onClick;
    public final int changed;

    /**
     * Takes changed first, unlike the other wrappers, which take it after the composable's
     * arguments.
     */
    public ComposeSlotWrapper(int changed, Modifier modifier, String text, Function0 onClick) {
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        // SectionFooter expects the flags first and the composer between modifier and text; this
        // order differs from the trailing-composer form used elsewhere.
        SectionFooterKt.SectionFooter(changedFlags, this.modifier, composer, this.text, this.onClick);
        return Unit.INSTANCE;
    }
}
