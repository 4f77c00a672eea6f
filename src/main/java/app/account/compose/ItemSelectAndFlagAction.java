/*
 * Passes the stored item to onSelect, then sets selectedState to true, and returns Unit.
 */
package app.account.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemSelectAndFlagAction implements Function0 {
    public final Function1<card.MicroCardModel, Unit> onSelect;
    public final card.MicroCardModel item;
    public final d0.r0_2<Boolean> selectedState;

    public ItemSelectAndFlagAction(Function1<? super card.MicroCardModel, Unit> onSelect, card.MicroCardModel item, d0.r0_2<Boolean> selectedState) {
        this.onSelect = (Function1<card.MicroCardModel, Unit>) onSelect;
        this.item = item;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.item);
        // The flag is set only after onSelect returns, so if onSelect throws, selectedState keeps
        // its previous value.
        Boolean selected = Boolean.TRUE;
        this.selectedState.setValue(selected);
        return Unit.INSTANCE;
    }
}
