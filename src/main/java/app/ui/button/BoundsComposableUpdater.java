/*
 * Captures four integer bounds and a dismiss callback, and on each invoke calls
 * BoundsLayout.Content with them, the given Composer and the captured flags with their lowest bit
 * set, then returns Unit.
 */
package app.ui.button;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import changes.ChangedFlags;

public final class BoundsComposableUpdater implements Function2 {
    public final int minWidth;
    public final int maxWidth;
    public final int minHeight;
    public final int maxHeight;
    public final Function0 onDismiss;
    public final int changedFlags;

    /**
     * The four bounds share the int type, so the order minWidth, maxWidth, minHeight, maxHeight
     * must match Content's parameter order; a swap still compiles.
     */
    public BoundsComposableUpdater(int minWidth, int maxWidth, int minHeight, int maxHeight, Function0 onDismiss, int changedFlags) {
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        BoundsLayout.Content(this.minWidth, this.maxWidth, this.minHeight, this.maxHeight, this.onDismiss, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
