/*
 * Captures the arguments of AdsSectionKt.AdsSection (an M.D_2 value, a title, the item list and a
 * click callback) so that invoke can repeat that call with the composer it receives.
 */
package app.ui3;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {

    public final ArrayList items;

    public final Function1 onItemClick;

    public final String title;

    public final M.D_2 state;
    /**
     * Flag word for AdsSection, stored without the low bit; invoke adds it.
     */
    public final int number;

    public ListContentLambda(M.D_2 state, String title, ArrayList items, Function1 onItemClick, int number) {
        this.state = state;
        this.title = title;
        this.items = items;
        this.onItemClick = onItemClick;
        this.number = number;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        d0.m_2 composer = (d0.m_2) composerArg;
        ((Number) changedArg).intValue();
        // Example: a stored 0 is passed on as Sn.b_2.d(1).
        int changed = Sn.b_2.d(this.number | 1);
        ArrayList items = this.items;
        Function1 onItemClick = this.onItemClick;
        AdsSectionKt.AdsSection(this.state, this.title, items, onItemClick, composer, changed);
        return Unit.INSTANCE;
    }
}
