/*
 * Restart callback holding two arguments and a kind. Kind 0 redraws a priced station card from a
 * ClusterItem and a StationPrice, and any other kind redraws an action dialog from two Function0
 * callbacks. first and second are cast at invoke, so they must match the kind chosen at
 * construction.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dialogs.ActionDialogKt;

import stations.StationPrice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * Parameter order is first, flags, kind, second, unlike the field order. The int in second
     * position is the flags, not the kind.
     */
    public ComposableLambdaWrapper(Object first, int flags, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composable, Object changedFlags) {
        int kind = this.kind;
        Composer composer = (Composer) composable;
        ((Integer) changedFlags).intValue();
        switch (kind) {
            case 0: {
                // The changed mask passed in is unboxed and dropped. Only the stored flags, with
                // bit 0 set and passed through updateChangedFlags, reach the composable.
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StationItems.PriceStationCard((ClusterItem) this.first, (StationPrice) this.second, composer, newFlags);
                return Unit.INSTANCE;
            }
            default: {
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActionDialogKt.ActionDialog((Function0) this.first, (Function0) this.second, composer, newFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
