/*
 * Packages one of three no-argument actions as a Function0, with kind choosing which one; every
 * action returns Unit.
 */
package stock;

import app.adlist.model.AdItem;
import app.schedule.ProfessionalStockFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionFunction implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public ActionFunction(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes the ad to the adapter's fragment and does nothing if the adapter has none;
        // kind 1 passes the argument to a stored function; any other kind passes the ad's id as a
        // String.
        switch (this.kind) {
            case 0: {
                ProfessionalStockFragment fragment = ((StockAdapter) this.receiver).getFragment();
                if (fragment != null) {
                    fragment.onItemClicked((AdItem) this.argument);
                }
                return Unit.INSTANCE;
            }
            // For kind 1 and above, receiver must be a Function1; for kind 0 and the default
            // branch, argument must be an AdItem; otherwise a ClassCastException is thrown.
            case 1:
                ((Function1) this.receiver).invoke(this.argument);
                return Unit.INSTANCE;
            default: {
                String id = String.valueOf(((AdItem) this.argument).getId());
                ((Function1) this.receiver).invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
