/*
 * Re-invokes FormParams.Content for a captured index and modifier on the Composer given to invoke,
 * with the lowest bit of the captured flags set.
 */
package app.ui.button;

import androidx.compose.ui.g_2;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import changes.ChangedFlags;

public final class IndexedComposableUpdater implements Function2 {
    public final int index;
    public final g_2 modifier;
    public final int changedFlags;

    /**
     * Constructor order is index, flags, modifier, and Content takes index, flags, modifier, then
     * the composer last.
     */
    public IndexedComposableUpdater(int index, int changedFlags, g_2 modifier) {
        this.index = index;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        FormParams.Content(this.index, updatedFlags, this.modifier, (Composer) composer);
        return Unit.INSTANCE;
    }
}
