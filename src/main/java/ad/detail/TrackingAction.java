/*
 * Returns Unit for every kind; kind 0 only reads AdDetailWithToolbarFragment.Companion, and other
 * kinds do nothing at all.
 */
package ad.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrackingAction implements Function0 {
    public final int kind;

    public TrackingAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AdDetailWithToolbarFragment.Companion companion = AdDetailWithToolbarFragment.Companion;
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
