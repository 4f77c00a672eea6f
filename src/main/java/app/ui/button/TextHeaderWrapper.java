/*
 * Draws the stored text with the theme's body style through b5_2.b, unless the skip check holds.
 */
package app.ui.button;

import Y.b5_2;
import X0.I_2;
import d0.m_2;
import motor.theme.AppTypography;
import motor.theme.AppThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextHeaderWrapper implements Function2 {
    public final String text;

    public TextHeaderWrapper(String text) {
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return invoke((m_2) p1, ((Number) p2).intValue());
    }

    public final Object invoke(m_2 composer, int i) {
        // Flags 2 or 6 with composer.i() true lead to composer.E(), and nothing is drawn.
        if ((i & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            // The typography read sits between composer.L and composer.F; keep the three calls
            // together in this order.
            composer.L(586461865);
            AppTypography appTypography = (AppTypography) composer.s(AppThemeLocals.typography);
            composer.F();
            I_2 textStyle = appTypography.body();
            b5_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
        }
        return Unit.INSTANCE;
    }
}
