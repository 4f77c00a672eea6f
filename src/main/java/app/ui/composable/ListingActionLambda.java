/*
 * Composable callback that redraws ListingActionScreen. It uses a captured Listing and action
 * callback together with the composer supplied when it runs. The change mask comes from the stored
 * flags, not from the call.
 */
package app.ui.composable;

import com.fenlelia.motor.mobilityServices.ui.detail.DetailScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import station.Listing;

public final class ListingActionLambda implements Function2<d0.m_2, Integer, Unit> {
    public final Listing listing;
    public final Function1 onAction;
    public final int flags;

    public ListingActionLambda(Listing listing, Function1 onAction, int flags) {
        this.listing = listing;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public Unit invoke(d0.m_2 composerParam, Integer changed) {
        d0.m_2 composer = composerParam;
        int param = changed;
        // Forces bit 0 on, so flags 4 become 5 before Sn.b_2.d. The result is the change mask for
        // ListingActionScreen.
        int changedFlags = Sn.b_2.d(this.flags | 1);
        DetailScreenKt.ListingActionScreen(listing, onAction, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
