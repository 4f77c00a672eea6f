package app.ui.button;

import cards.MicroCardModel;
import app.dispatch.LocationPermissionKt;
import kotlin.jvm.functions.Function0;
import app.filter.ui2.ScreenActionLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One class serves two call targets chosen by kind. first and second are untyped, so their real
 * types depend on kind.
 */
public final class PairedSlotWrapper implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * The constructor order is first, changed, kind, second, which differs from the field order.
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
        Composer composer = (Composer) p1;
        Integer num = (Integer) p2;
        switch (kind) {
            // Kind 0 needs first to be a Modifier and second to be a MicroCardModel.
            case 0:
                // The result is discarded. This call only makes a null p2 throw, and p2 must be an
                // Integer, not just any Number.
                num.intValue();
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RecommendationRow.itemCard((Modifier) this.first, (MicroCardModel) this.second, composer, updated);
                return Unit.INSTANCE;
            // Every other kind needs a ZeroArgDispatcher and a ScreenActionLambda. Mismatched
            // types throw ClassCastException here.
            default:
                num.getClass();
                int updated2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LocationPermissionKt.LocationPermissionDialog((Function0) this.first, (Function0) this.second, composer, updated2);
                return Unit.INSTANCE;
        }
    }
}
