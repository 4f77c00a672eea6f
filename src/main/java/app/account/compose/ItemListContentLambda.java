/*
 * Stores the arguments of TitledKeywordsTarget.itemListContent and a flags value. On invoke it
 * repeats that call, with the d0.m_2 in first position and the flags, bit 0 set, passed through
 * Sn.b_2.d. The second argument is only cast to Integer.
 */
package app.account.compose;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemListContentLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final M.D_2 state;
    public final String title;
    /**
     * Typed as ArrayList, so only an ArrayList can be stored here, while options accepts any List.
     */
    public final ArrayList itemList;
    public final Function1 onItemClick;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final List options;
    public final boolean expanded;
    public final int changedFlags;

    public ItemListContentLambda(androidx.compose.ui.Modifier modifier, M.D_2 state, String title, ArrayList itemList, Function1 onItemClick, boolean enabled, Function1 onValueChange, List options, boolean expanded, int changedFlags) {
        this.modifier = modifier;
        this.state = state;
        this.title = title;
        this.itemList = itemList;
        this.onItemClick = onItemClick;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.options = options;
        this.expanded = expanded;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedValue) {
        d0.m_2 composer = (d0.m_2) composerObj;
        ((Integer) changedValue).getClass();
        int changed = Sn.b_2.d(this.changedFlags | 1);
        ArrayList itemList = this.itemList;
        List options = this.options;
        boolean expanded = this.expanded;
        // onItemClick and onValueChange are both Function1 and must keep their positions; swapping
        // them would compile but route item clicks to value changes.
        TitledKeywordsTarget.itemListContent(this.modifier, this.state, this.title, itemList, this.onItemClick, this.enabled, this.onValueChange, options, expanded, composer, changed);
        return Unit.INSTANCE;
    }
}
