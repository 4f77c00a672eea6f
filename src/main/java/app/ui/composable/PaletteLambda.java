/*
 * Composable callback that redraws PaletteScreen with a captured palette value and the composer
 * given at call time.
 */
package app.ui.composable;

import com.fenlelia.motor.mobilityServices.ui.detail.DetailScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaletteLambda implements Function2<d0.m_2, Integer, Unit> {
    public final l0.a_2 palette;
    public final int flags;

    public PaletteLambda(l0.a_2 palette, int flags) {
        this.palette = palette;
        this.flags = flags;
    }

    @Override
    public Unit invoke(d0.m_2 composerParam, Integer changed) {
        d0.m_2 composer = composerParam;
        int param = changed;
        // Forces bit 0 on, so flags 8 become 9 before Sn.b_2.d. The result is the change mask for
        // PaletteScreen.
        int changedFlags = Sn.b_2.d(this.flags | 1);
        DetailScreenKt.PaletteScreen(palette, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
