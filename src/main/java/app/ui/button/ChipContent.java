/*
 * Draws a chip when invoked with a composer and change flags. It reads the theme's primary,
 * secondary and tertiary colors, packs them with the stored container color into a style through
 * E4_2.f, then hands that style and the stored fields to E4_2.a's method c. The invoke(Object,
 * Object) bridge unboxes the flags and delegates to the typed overload.
 */
package app.ui.button;

import Y.E4_2;
import Y.s0_2;

import S.g_2;
import d1.U_2;
import K.k_2;
import d0.m_2;
import motor.theme.ThemeProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChipContent implements Function2 {
    public final String tag;
    public final long containerColor;
    public final String text;
    public final Function2<m_2, Integer, Unit> icon;
    public final boolean enabled;
    public final boolean checked;
    public final U_2 shape;
    public final k_2 colors;
    public final Function2<m_2, Integer, Unit> leadingIcon;
    public final Function2<m_2, Integer, Unit> trailingIcon;
    public final Function2<m_2, Integer, Unit> suffixContent;
    public final Function2<m_2, Integer, Unit> supportingText;
    public final g_2 modifier;

    public ChipContent(String tag, long containerColor, String text, Function2<? super m_2, ? super Integer, Unit> icon, boolean enabled, boolean checked, U_2 shape, k_2 colors, Function2<? super m_2, ? super Integer, Unit> leadingIcon, Function2<? super m_2, ? super Integer, Unit> trailingIcon, Function2<? super m_2, ? super Integer, Unit> suffixContent, Function2<? super m_2, ? super Integer, Unit> supportingText, g_2 modifier) {
        this.tag = tag;
        this.containerColor = containerColor;
        this.text = text;
        // The cast narrows the wildcard type without a runtime check, since generics are erased;
        // the same holds for the other three slots.
        this.icon = (Function2<m_2, Integer, Unit>) icon;
        this.enabled = enabled;
        this.checked = checked;
        this.shape = shape;
        this.colors = colors;
        this.leadingIcon = (Function2<m_2, Integer, Unit>) leadingIcon;
        this.trailingIcon = (Function2<m_2, Integer, Unit>) trailingIcon;
        this.suffixContent = (Function2<m_2, Integer, Unit>) suffixContent;
        this.supportingText = (Function2<m_2, Integer, Unit>) supportingText;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return invoke((m_2) p1, ((Number) p2).intValue());
    }

    public final Object invoke(m_2 composer, int i) {
        // With flags 2, 2 & 3 is 2, and if composer.i() is true then composer.E() runs and nothing
        // is drawn; flags 0 or 3 always draw.
        if ((i & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            E4_2 defaults = E4_2.a;
            // Only whether tag is null reaches the chip; the tag text itself is never passed on.
            boolean hasTag = this.tag != null;
            long primary = ThemeProvider.colors(composer).primaryColor;
            long primary2 = ThemeProvider.colors(composer).primaryColor;
            long secondary = ThemeProvider.colors(composer).secondaryColor;
            long primary3 = ThemeProvider.colors(composer).primaryColor;
            long primary4 = ThemeProvider.colors(composer).primaryColor;
            long secondary2 = ThemeProvider.colors(composer).secondaryColor;
            long secondary3 = ThemeProvider.colors(composer).secondaryColor;
            long tertiary = ThemeProvider.colors(composer).tertiaryColor;
            // Argument positions matter: containerColor is second, the colors read above fill the
            // later slots in the order shown, and 0L fills the rest.
            s0_2 style = E4_2.f(0L, this.containerColor, 0L, 0L, 0L, 0L, primary3, secondary2, primary4, secondary3, primary, primary2, secondary, 0L, tertiary, composer, 1321467);
            g_2 modifier = this.modifier;
            // Fields go in constructor order, except that hasTag replaces tag after colors and
            // containerColor travels inside style.
            defaults.c(this.text, this.icon, this.enabled, this.checked, this.shape, this.colors, hasTag, this.leadingIcon, this.trailingIcon, this.suffixContent, this.supportingText, modifier, style, null, composer, 0, 24576);
        }
        return Unit.INSTANCE;
    }
}
