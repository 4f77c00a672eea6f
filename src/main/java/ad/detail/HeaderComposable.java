/*
 * Holds the arguments for a HeaderSectionKt.HeaderSection call and repeats that call with the
 * given composer on each invoke. The arguments are the DealerInfo, an enabled flag, a content
 * slot, click and dismiss actions, and flag bits.
 */
package ad.detail;

import Sn.b_2;
import Sr.ComposableFunction3;
import d0.m_2;
import ad.detail.DealerInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HeaderComposable implements Function2 {
    public final DealerInfo info;
    public final boolean enabled;
    public final ComposableFunction3 content;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final int changed;

    public HeaderComposable(DealerInfo dealerInfo, boolean z, ComposableFunction3 composableFunction3, Function0 function0, Function0 function02, int i) {
        this.info = dealerInfo;
        this.enabled = z;
        this.content = composableFunction3;
        this.onClick = function0;
        this.onDismiss = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        m_2 composer = (m_2) o;
        // changed has bit 0 set before b_2.d; the result goes last, after the composer.
        int i2 = b_2.d(this.changed | 1);
        HeaderSectionKt.HeaderSection(this.info, this.enabled, this.content, this.onClick, this.onDismiss, composer, i2);
        return Unit.INSTANCE;
    }
}
