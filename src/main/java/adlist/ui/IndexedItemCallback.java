package adlist.ui;

import app.filter.state.Ad2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedItemCallback implements Function1 {
    public final Function2<Integer, Ad2, Unit> callback;
    public final int index;
    public final Ad2 item;

    public IndexedItemCallback(Function2<? super Integer, ? super Ad2, Unit> function2, int i, Ad2 ad2) {
        this.callback = (Function2<Integer, Ad2, Unit>) function2;
        this.index = i;
        this.item = ad2;
    }

    @Override
    public final Object invoke(Object obj) {
        this.callback.invoke(Integer.valueOf(this.index), this.item);
        return Unit.INSTANCE;
    }


}
