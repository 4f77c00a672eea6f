/*
 * Re-runs AdDetailFragment.ColoredText with a captured text, modifier and long color on the
 * Composer given to invoke, passing the captured flags with the lowest bit set; the changed
 * argument is not consulted.
 */
package app.ui.button;

import androidx.compose.ui.g_2;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import changes.ChangedFlags;

public final class ColoredTextComposableUpdater implements Function2 {
    public final String text;
    public final g_2 modifier;
    public final long color;
    public final int changedFlags;

    public ColoredTextComposableUpdater(String text, g_2 modifier, long color, int changedFlags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // With changedFlags 0, ColoredText receives the result of updateChangedFlags(1).
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        long colorValue = this.color;
        AdDetailFragment.ColoredText(this.text, this.modifier, colorValue, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
