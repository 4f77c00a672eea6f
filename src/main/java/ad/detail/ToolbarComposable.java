/*
 * Holds the arguments for one ToolbarSectionKt.ToolbarSection call and makes that call again with
 * the supplied composer whenever invoked. The arguments are the DealerInfo, an enabled flag, four
 * actions and flag bits.
 */
package ad.detail;

import Sn.b_2;
import d0.m_2;
import ad.detail.DealerInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarComposable implements Function2 {
    public final DealerInfo info;
    public final boolean enabled;
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final int changed;

    public ToolbarComposable(DealerInfo dealerInfo, boolean z, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.info = dealerInfo;
        this.enabled = z;
        this.onAction1 = function0;
        this.onAction2 = function02;
        this.onAction3 = function03;
        this.onAction4 = function04;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        m_2 composer = (m_2) o;
        // changed has bit 0 set before b_2.d; the four actions reach ToolbarSection in constructor
        // order, and the second invoke argument is not read.
        int i2 = b_2.d(this.changed | 1);
        ToolbarSectionKt.ToolbarSection(this.info, this.enabled, this.onAction1, this.onAction2, this.onAction3, this.onAction4, composer, i2);
        return Unit.INSTANCE;
    }
}
