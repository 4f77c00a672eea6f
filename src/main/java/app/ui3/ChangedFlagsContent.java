/*
 * Re-runs ScreenContent.Placeholder with the given composer and the flags stored at construction,
 * rather than the ones passed to invoke.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangedFlagsContent implements Function2 {

    public final int changedFlags;

    public ChangedFlagsContent(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        d0.m_2 composer = (d0.m_2) composerArg;
        ((Number) changedArg).intValue();
        // The lowest bit is forced on first: stored flags 4 become 5, while 5 stays 5.
        ScreenContent.Placeholder(composer, Sn.b_2.d(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
