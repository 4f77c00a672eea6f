package app.ui.composable;

import androidx.compose.runtime.Composer;

import com.fenlelia.motor.mobilityServices.ui.detail.DetailScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls PaletteScreen again on every invoke with the captured palette.
 */
public final class PaletteLambda implements Function2<Composer, Integer, Unit> {
    public final androidx.compose.runtime.internal.ComposableLambdaImpl palette;
    public final int flags;

    public PaletteLambda(androidx.compose.runtime.internal.ComposableLambdaImpl palette, int flags) {
        this.palette = palette;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composerParam, Integer changed) {
        Composer composer = composerParam;
        int param = changed;
        // Bit 0 is forced on; a stored 8 becomes 9.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        DetailScreenKt.PaletteScreen(palette, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
