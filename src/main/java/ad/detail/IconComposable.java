/*
 * Draws Z_2.a with the stored c_2 value and an empty string. When the low two bits of the second
 * argument equal 2 and composer.i() is true, it calls composer.E() instead.
 */
package ad.detail;

import B0.c_2;
import G.Z_2;
import d0.m_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconComposable implements Function2 {
    public final c_2 theme;

    public IconComposable(c_2 theme) {
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        m_2 composer = (m_2) p0;
        if ((((Number) p1).intValue() & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            Z_2.a(this.theme, "", null, null, null, 0.0f, null, composer, 48, 124);
        }
        return Unit.INSTANCE;
    }
}
