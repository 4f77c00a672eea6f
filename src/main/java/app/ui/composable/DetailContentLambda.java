/*
 * Composable callback that redraws ConnectorDetailScreen from the item and two callbacks it
 * captured at construction. The composer comes from the call. The change bits come from the stored
 * flags.
 */
package app.ui.composable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailContentLambda implements Function2<d0.m_2, Integer, Unit> {
    public final ConnectorDetailScreenState item;
    public final Function0 onClick;
    public final Function1 onChange;
    public final int flags;

    public DetailContentLambda(ConnectorDetailScreenState item, Function0 onClick, Function1 onChange, int flags) {
        this.item = item;
        this.onClick = onClick;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public Unit invoke(d0.m_2 composerParam, Integer changed) {
        d0.m_2 composer = composerParam;
        int param = changed;
        // Forces bit 0 on before Sn.b_2.d, so stored flags 6 become 7 and flags 7 stay 7. The
        // screen receives the result as its change mask.
        int changedFlags = Sn.b_2.d(this.flags | 1);
        ConnectorDetailScreenKt.ConnectorDetailScreen(item, onClick, onChange, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
