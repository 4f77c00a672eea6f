/*
 * Stores every argument of a Chips.ContentChip call and, when invoked with a Composer, repeats
 * that call and returns Unit. The colors, two long color values, optional size, shape and content
 * lambda are forwarded in constructor order; only changedFlags is altered, by setting its lowest
 * bit before ChangedFlags.updateChangedFlags, and defaultFlags goes through as stored.
 */
package app.ui.button;

import androidx.compose.ui.g_2;

import composables.ComposableLambda;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import changes.ChangedFlags;

public final class ColoredComposableUpdater implements Function2 {
    public final g_2 modifier;
    public final ArticleState colors;
    /**
     * contentColor and disabledColor are both long, so their order against ContentChip's
     * parameters is not checked by the compiler.
     */
    public final long contentColor;
    public final long disabledColor;
    public final Integer size;
    public final AdDetailView shape;
    public final ComposableLambda border;
    public final int changedFlags;
    public final int defaultFlags;

    public ColoredComposableUpdater(g_2 modifier, ArticleState colors, long contentColor, long disabledColor, Integer size, AdDetailView shape, ComposableLambda border, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.colors = colors;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.size = size;
        this.shape = shape;
        this.border = border;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        ComposableLambda content = this.border;
        int defaults = this.defaultFlags;
        Chips.ContentChip(this.modifier, this.colors, this.contentColor, this.disabledColor, this.size, this.shape, content, (Composer) composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
