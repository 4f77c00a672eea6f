/*
 * Captures the arguments of DealerInfoKt.DealerInfoSection and replays that call with a composer
 * on each invoke. The arguments are dealer info, an offer flag, a variant number, six actions and
 * flag bits.
 */
package ad.detail;

import Sn.b_2;
import d0.m_2;
import ad.detail.DealerInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenComposable implements Function2 {
    public final DealerInfo dealerInfo;
    public final boolean hasOffer;
    public final int variant;
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function0 onAction5;
    public final Function0 onAction6;
    public final int changed;

    /**
     * The six actions are passed on in constructor order, so swapping two arguments at a call site
     * swaps which action the section gets in those slots.
     */
    public ScreenComposable(DealerInfo dealerInfo, boolean z, int i, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, int i2) {
        this.dealerInfo = dealerInfo;
        this.hasOffer = z;
        this.variant = i;
        this.onAction1 = function0;
        this.onAction2 = function02;
        this.onAction3 = function03;
        this.onAction4 = function04;
        this.onAction5 = function05;
        this.onAction6 = function06;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        m_2 composer = (m_2) o;
        // Bit 0 of changed is set before b_2.d; the second invoke argument is unused.
        int i2 = b_2.d(this.changed | 1);
        DealerInfoKt.DealerInfoSection(this.dealerInfo, this.hasOffer, this.variant, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, this.onAction6, composer, i2);
        return Unit.INSTANCE;
    }
}
