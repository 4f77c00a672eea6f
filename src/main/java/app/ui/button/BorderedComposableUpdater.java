/*
 * Holds the arguments of one AdDetailFragment.BorderedBox call and replays that call against
 * whatever Composer invoke receives, returning Unit. The captured changedFlags gets its lowest bit
 * set and goes through ChangedFlags.updateChangedFlags, while defaultFlags is passed on unchanged;
 * the changed argument is not read.
 */
package app.ui.button;

import androidx.compose.ui.g_2;

import composables.ComposableLambda;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import changes.ChangedFlags;

public final class BorderedComposableUpdater implements Function2 {
    public final g_2 modifier;
    public final float width;
    public final long color;
    public final ComposableLambda border;
    public final int changedFlags;
    public final int defaultFlags;

    public BorderedComposableUpdater(g_2 modifier, float width, long color, ComposableLambda border, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.width = width;
        this.color = color;
        this.border = border;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // For example, captured changedFlags 6 becomes 6 | 1 = 7 before updateChangedFlags sees
        // it, and an already odd value such as 7 stays 7.
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        ComposableLambda content = this.border;
        int defaults = this.defaultFlags;
        AdDetailFragment.BorderedBox(this.modifier, this.width, this.color, content, (Composer) composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
