/*
 * Binds a MicroCardModel to a one-argument callback so it can run as a no-argument action. invoke
 * passes the stored item to onSelect and returns Unit.
 */
package app.account.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemSelectAction implements Function0 {
    public final Function1<card.MicroCardModel, Unit> onSelect;
    public final card.MicroCardModel item;

    public ItemSelectAction(Function1<? super card.MicroCardModel, Unit> onSelect, card.MicroCardModel item) {
        // The unchecked cast narrows the wildcard type. It holds here because onSelect is only
        // ever called with a MicroCardModel.
        this.onSelect = (Function1<card.MicroCardModel, Unit>) onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.item);
        return Unit.INSTANCE;
    }
}
