/*
 * Replays a BrandFilter.BrandItem call with a captured FilterValue, modifier, selection state and
 * click callback. It is invoked with a Composer and a non-null Integer that is not read.
 */
package app.account.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class ComposeChipWrapper implements Function2 {
    public final FilterValue value;
    public final Modifier modifier;
    public final boolean selected;
    public final Function1 onClick;
    public final int changed;

    public ComposeChipWrapper(FilterValue value, Modifier modifier, boolean selected, Function1 onClick, int changed) {
        this.value = value;
        this.modifier = modifier;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only bit 0 is added; for example, a stored 6 goes in as 7.
        int changedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        boolean selected = this.selected;
        Function1 onClick = this.onClick;
        // BrandItem takes one mask and no defaults mask, so none is stored.
        BrandFilter.BrandItem(this.value, this.modifier, selected, onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
