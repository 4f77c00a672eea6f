/*
 * Replays SizedIndicator.Content with a captured elevation, int size and two long colors on the
 * Composer given to invoke, with the lowest bit of the captured flags set; no default-flags word
 * is involved.
 */
package app.ui.button;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import changes.ChangedFlags;

public final class SizedPairComposableUpdater implements Function2 {
    public final float elevation;
    public final int size;
    public final long color;
    public final long backgroundColor;
    public final int changedFlags;

    public SizedPairComposableUpdater(float elevation, int size, long color, long backgroundColor, int changedFlags) {
        SizeVariant largeSize = SizeVariant.LARGE;
        this.elevation = elevation;
        this.size = size;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        SizeVariant largeSize = SizeVariant.LARGE;
        long colorValue = this.color;
        long backgroundValue = this.backgroundColor;
        // color precedes backgroundColor, both long, so the compiler cannot catch a swap against
        // Content's parameters.
        SizedIndicator.Content(this.elevation, this.size, colorValue, backgroundValue, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
