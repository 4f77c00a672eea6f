/*
 * Replays one of two composable calls, chosen by the kind passed to the constructor: 0 draws
 * RecommendationRow.itemCard, and any other value shows
 * LocationPermissionKt.LocationPermissionDialog.
 */
package app.ui.button;

import cards.MicroCardModel;
import app.dispatch.LocationPermissionKt;
import app.dispatch.ZeroArgDispatcher;
import app.filter.ui2.ScreenActionLambda;
import d0.m_2;
import androidx.compose.ui.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PairedSlotWrapper implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * Nothing checks that first and second fit kind. Kind 0 needs a modifier and a MicroCardModel,
     * other kinds need a ZeroArgDispatcher and a ScreenActionLambda, or invoke throws
     * ClassCastException.
     */
    public PairedSlotWrapper(Object first, int changed, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        m_2 composer = (m_2) p1;
        Integer num = (Integer) p2;
        switch (kind) {
            case 0:
                // Unboxing throws NullPointerException on a null p2; the value is unused.
                num.intValue();
                // Both kinds set bit 1 on changed, so 4 becomes 5.
                int updated = Sn.b_2.d(this.changed | 1);
                RecommendationRow.itemCard((g_2) this.first, (MicroCardModel) this.second, composer, updated);
                return Unit.INSTANCE;
            default:
                num.getClass();
                int updated2 = Sn.b_2.d(this.changed | 1);
                LocationPermissionKt.LocationPermissionDialog((ZeroArgDispatcher) this.first, (ScreenActionLambda) this.second, composer, updated2);
                return Unit.INSTANCE;
        }
    }
}
