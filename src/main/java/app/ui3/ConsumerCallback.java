/*
 * Binds a one-argument callback to a fixed value and calls it on invoke, returning Unit.INSTANCE;
 * number 0 treats the value as an Ad and any other number as a ShopItem.
 */
package app.ui3;

import app.filter.state.Ad;
import app.listing.ShopItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConsumerCallback implements Function0 {

    public final Object callback;
    public final int number;

    public final Function1 value;

    public ConsumerCallback(Function1 value, Object callback, int number) {
        this.number = number;
        this.value = value;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The cast happens at call time, so a value of the wrong type for its number throws
        // ClassCastException only when invoke runs.
        switch (this.number) {
            case 0:
                this.value.invoke((Ad) this.callback);
                return Unit.INSTANCE;
            default:
                this.value.invoke((ShopItem) this.callback);
                return Unit.INSTANCE;
        }
    }
}
