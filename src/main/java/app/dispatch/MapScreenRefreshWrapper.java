/*
 * Restart callback that calls MapScreenKt.MapScreenRefresh again using the stored flags.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapScreenRefreshWrapper implements Function2 {
    public final int flags;

    public MapScreenRefreshWrapper(int flags) {
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();
        // The mask passed to invoke is unboxed but not used. The stored flags get bit 0 set before
        // updateChangedFlags, so stored 2 becomes input 3.
        int v = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MapScreenKt.MapScreenRefresh(c, v);
        return Unit.INSTANCE;
    }
}
