/*
 * Captures the arguments of AdsSectionKt.AdsList (modifier, an M.D_2 value, the item list and the
 * click callback) so that invoke can repeat that call with the composer it receives.
 */
package app.ui3;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemsContentLambda implements Function2 {

    public final List items;

    public final Function1 onItemClick;
    public final Modifier modifier;

    public final M.D_2 state;
    /**
     * Despite its name, number is the flag word handed back to AdsList, not a case selector.
     */
    public final int number;

    public ItemsContentLambda(Modifier modifier, M.D_2 state, List items, Function1 onItemClick, int number) {
        this.modifier = modifier;
        this.state = state;
        this.items = items;
        this.onItemClick = onItemClick;
        this.number = number;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        d0.m_2 composer = (d0.m_2) composerArg;
        ((Number) changedArg).intValue();
        // The lowest bit is forced on first, so 2 becomes 3.
        int changed = Sn.b_2.d(this.number | 1);
        Modifier modifier = this.modifier;
        List items = this.items;
        Function1 onItemClick = this.onItemClick;
        AdsSectionKt.AdsList(modifier, this.state, items, onItemClick, composer, changed);
        return Unit.INSTANCE;
    }
}
