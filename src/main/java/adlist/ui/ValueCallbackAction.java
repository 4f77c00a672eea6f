/*
 * A Function0 that passes a stored value to a Function1 callback when invoked.
 */
package adlist.ui;

import app.adlist.model.AdItem;
import app.filter.state.Ad2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final Object value;

    public ValueCallbackAction(Function1 function1, Object obj, int i) {
        this.variant = i;
        this.callback = function1;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        // Variant 0 passes the value as an Ad2. Any other variant expects an AdItem and passes its
        // id through String.valueOf, e.g. id 42 becomes "42". A value of the wrong type throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                this.callback.invoke((Ad2) this.value);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(String.valueOf(((AdItem) this.value).id));
                return Unit.INSTANCE;
        }
    }


}
