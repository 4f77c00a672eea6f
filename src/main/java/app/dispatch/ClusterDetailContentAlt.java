/*
 * Picks between a priced and a plain station card for the captured cluster item, exactly as
 * ClusterDetailContent does. The only difference is the replace-group keys each branch opens.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import stations.StationPrice;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClusterDetailContentAlt implements Function2 {
    public final ClusterItem state;

    public ClusterDetailContentAlt(ClusterItem state) {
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
            // The priced card needs both a priceInfo and a non-null price on it. A missing
            // priceInfo or a null price both fall through to StationCard.
            boolean isFuel = (priceInfo != null ? priceInfo.price : null) != null;
            if (isFuel) {
                // The two keys differ from each other, so a change of branch between compositions
                // swaps the group rather than reusing it.
                c.startReplaceGroup(1572746762);
                StationItems.PriceStationCard(item, item.priceInfo, c, 0);
                c.endReplaceGroup();
            } else {
                c.startReplaceGroup(1572830059);
                StationItems.StationCard(item, c, 0);
                c.endReplaceGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
