/*
 * Captures the arguments of TechFileContract.styledLabel and calls it with them each time it is
 * invoked with a composer. Here the flags field plays the part that changed plays in the other
 * wrappers.
 */
package app.ui.button;

import d0.m_2;
import androidx.compose.ui.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextStyleLabel implements Function2 {
    public final g_2 modifier;
    public final String label;
    public final long fontSize;
    public final int maxLines;
    public final float spacing;
    public final long background;
    public final float elevation;
    public final AdDetailView style;
    public final int flags;

    /**
     * There are two longs and two floats here, so swapping fontSize with background, or spacing
     * with elevation, still compiles.
     */
    public TextStyleLabel(g_2 modifier, String label, long fontSize, int maxLines, float spacing, long background, float elevation, AdDetailView style, int flags) {
        this.modifier = modifier;
        this.label = label;
        this.fontSize = fontSize;
        this.maxLines = maxLines;
        this.spacing = spacing;
        this.background = background;
        this.elevation = elevation;
        this.style = style;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        invoke((m_2) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m_2 composer, int i) {
        // flags = 0 becomes 1 before Sn.b_2.d; the caller's i is ignored.
        int updated = Sn.b_2.d(this.flags | 1);
        float elevation = this.elevation;
        TechFileContract.styledLabel(this.modifier, this.label, this.fontSize, this.maxLines, this.spacing, this.background, elevation, this.style, composer, updated);
    }
}
