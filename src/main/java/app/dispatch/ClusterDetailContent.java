/*
 * Composable slot that shows one captured cluster item as either a priced station card or a plain
 * station card, choosing again each time it composes.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import stations.StationPrice;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClusterDetailContent implements Function2 {
    public final ClusterItem state;

    public ClusterDetailContent(ClusterItem state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((((Number) changed).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            ClusterItem item = this.state;
            StationPrice priceInfo = item.priceInfo;
            // An item counts as priced only when priceInfo is present and its price is non-null. A
            // priceInfo whose price is null still gets the plain card.
            boolean isFuel = (priceInfo != null ? priceInfo.price : null) != null;
            if (isFuel) {
                // Each branch opens a replace group with its own key, so switching between the two
                // cards replaces the group instead of reusing the other card's slots.
                c.startReplaceGroup(-1722828627);
                StationItems.PriceStationCard(item, item.priceInfo, c, 0);
                c.endReplaceGroup();
            } else {
                c.startReplaceGroup(-1722745330);
                StationItems.StationCard(item, c, 0);
                c.endReplaceGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
