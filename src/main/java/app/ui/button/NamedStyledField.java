/*
 * Captures the arguments of ItemDiffCallback.namedField and calls it with them, plus the composer,
 * each time it is invoked. The flags passed on come from changed with bit 1 set, not from the
 * caller's int.
 */
package app.ui.button;

import d0.m_2;
import androidx.compose.ui.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NamedStyledField implements Function2 {
    public final g_2 modifier;
    public final String name;
    public final FieldStyle style;
    public final boolean enabled;
    /**
     * colorA goes before colorB in namedField's argument list, so swapping them swaps their roles.
     */
    public final long colorA;
    public final long colorB;
    public final int changed;

    public NamedStyledField(g_2 modifier, String name, FieldStyle style, boolean enabled, long colorA, long colorB, int changed) {
        GalleryViewState variant = GalleryViewState.OUTLINED;
        this.modifier = modifier;
        this.name = name;
        this.style = style;
        this.enabled = enabled;
        this.colorA = colorA;
        this.colorB = colorB;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        invoke((m_2) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m_2 composer, int i) {
        // With changed = 12, the value given to Sn.b_2.d is 13.
        int updated = Sn.b_2.d(this.changed | 1);
        String name = this.name;
        GalleryViewState variant = GalleryViewState.OUTLINED;
        long colorA = this.colorA;
        long colorB = this.colorB;
        ItemDiffCallback.namedField(this.modifier, name, this.style, this.enabled, colorA, colorB, composer, updated);
    }
}
