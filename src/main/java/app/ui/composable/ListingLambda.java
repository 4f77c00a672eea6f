/*
 * Composable callback that redraws ListingScreen for one captured Listing, using the composer
 * supplied at call time.
 */
package app.ui.composable;

import com.fenlelia.motor.mobilityServices.ui.detail.DetailScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import station.Listing;

public final class ListingLambda implements Function2<d0.m_2, Integer, Unit> {
    public final Listing listing;
    public final int flags;

    public ListingLambda(Listing listing, int flags) {
        this.listing = listing;
        this.flags = flags;
    }

    @Override
    public Unit invoke(d0.m_2 composerParam, Integer changed) {
        d0.m_2 composer = composerParam;
        int param = changed;
        // Forces bit 0 on, so flags 2 become 3 before Sn.b_2.d. The result is the change mask
        // passed to ListingScreen.
        int changedFlags = Sn.b_2.d(this.flags | 1);
        DetailScreenKt.ListingScreen(listing, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
