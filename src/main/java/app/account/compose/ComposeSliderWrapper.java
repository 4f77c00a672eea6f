/*
 * Replays a SegmentedButtonRow.SegmentedItems call with the captured items, selected value, size,
 * enabled flag and select callback, for use as that call's restart block.
 */
package app.account.compose;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class ComposeSliderWrapper implements Function2 {
    public final List items;
    public final FilterValue selected;
    public final float size;
    public final boolean enabled;
    public final Function1 onSelect;
    public final int changed;

    public ComposeSliderWrapper(List items, FilterValue selected, float size, boolean enabled, Function1 onSelect, int changed) {
        this.items = items;
        this.selected = selected;
        this.size = size;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before updateChangedFlags; for example, 2 becomes 3, and an odd mask
        // such as 3 stays 3.
        int changedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        boolean enabled = this.enabled;
        Function1 onSelect = this.onSelect;
        // No defaults mask is passed here, only the one changed mask after the composer.
        SegmentedButtonRow.SegmentedItems(this.items, this.selected, this.size, enabled, onSelect, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
