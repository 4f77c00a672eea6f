/*
 * Keeps the text, click action, m0_2 value and two flag integers for one DetailPanelKt.DetailText
 * call, and replays that call with a composer on invoke.
 */
package ad.detail;

import L.m0_2;
import Sn.b_2;
import coches.net.detail.DetailPanelKt;
import d0.m_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DetailTextComposable implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final m0_2 column;
    public final int changed;
    public final int extra;

    public DetailTextComposable(String str, Function0 function0, m0_2 column, int i, int i2) {
        this.text = str;
        this.onClick = function0;
        this.column = column;
        this.changed = i;
        this.extra = i2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        m_2 composer = (m_2) o;
        // Only changed gets bit 0 set before b_2.d; extra is forwarded as given.
        int i2 = b_2.d(this.changed | 1);
        int i3 = this.extra;
        DetailPanelKt.DetailText(this.text, this.onClick, this.column, composer, i2, i3);
        return Unit.INSTANCE;
    }
}
