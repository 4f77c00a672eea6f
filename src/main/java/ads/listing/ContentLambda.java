/*
 * Turns a stored Function0 into a two-argument callback. invoke casts the first argument to
 * d0.m_2, only unboxes the second, and calls DealerRepository.content with the stored function and
 * with changedFlags, bit 0 set, passed through Sn.b_2.d.
 */
package ads.listing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final Function0 content;
    public final int changedFlags;

    public ContentLambda(Function0 content, int changedFlags) {
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedValue) {
        d0.m_2 composer = (d0.m_2) composerObj;
        ((Integer) changedValue).intValue();
        int changed = Sn.b_2.d(this.changedFlags | 1);
        DealerRepository.content(this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
