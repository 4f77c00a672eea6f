/*
 * A Function1 that ignores its own argument and calls the stored two-argument callback with the
 * fixed index, boxed as an Integer, and the fixed Ad2 item.
 */
package adlist.ui;

import app.filter.state.Ad2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedItemCallback implements Function1 {
    public final Function2<Integer, Ad2, Unit> callback;
    public final int index;
    public final Ad2 item;

    public IndexedItemCallback(Function2<? super Integer, ? super Ad2, Unit> callback, int index, Ad2 item) {
        this.callback = (Function2<Integer, Ad2, Unit>) callback;
        this.index = index;
        this.item = item;
    }

    @Override
    public final Object invoke(Object argument) {
        this.callback.invoke(Integer.valueOf(this.index), this.item);
        return Unit.INSTANCE;
    }


}
