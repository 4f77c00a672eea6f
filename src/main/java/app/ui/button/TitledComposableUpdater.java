/*
 * Holds every argument of a Chips.TextChip call and repeats it on the Composer passed to invoke,
 * returning Unit. The captured changed flags get their lowest bit set before updateChangedFlags,
 * while defaultFlags is handed on as stored.
 */
package app.ui.button;

import androidx.compose.ui.g_2;

import style.TextSpec;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import changes.ChangedFlags;

public final class TitledComposableUpdater implements Function2 {
    public final String title;
    public final g_2 modifier;
    public final ArticleState style;
    public final TextSpec textStyle;
    /**
     * color and background are both long and come after textStyle; a swap between them still
     * compiles.
     */
    public final long color;
    public final long background;
    /**
     * Boxed Integer, so null can reach TextChip.
     */
    public final Integer maxLines;
    public final AdDetailView shape;
    public final int changedFlags;
    public final int defaultFlags;

    public TitledComposableUpdater(String title, g_2 modifier, ArticleState style, TextSpec textStyle, long color, long background, Integer maxLines, AdDetailView shape, int changedFlags, int defaultFlags) {
        this.title = title;
        this.modifier = modifier;
        this.style = style;
        this.textStyle = textStyle;
        this.color = color;
        this.background = background;
        this.maxLines = maxLines;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // For instance, stored flags 0 reach TextChip as updateChangedFlags(1).
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        AdDetailView shapeValue = this.shape;
        int defaults = this.defaultFlags;
        Chips.TextChip(this.title, this.modifier, this.style, this.textStyle, this.color, this.background, this.maxLines, shapeValue, (Composer) composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
