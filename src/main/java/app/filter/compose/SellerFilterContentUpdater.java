/*
 * Restart callback that calls VendorSearchBarKt.renderVendorSearchBar again with the
 * SellerFilterState, the two callbacks and the Modifier captured at construction. It passes the
 * received composer and changedFlags with its lowest bit set, run through Sn.b_2.d, and returns
 * Unit. The Integer second argument only gets a getClass call, which throws on null; its value is
 * not used.
 */
package app.filter.compose;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SellerFilterContentUpdater implements Function2 {
    public final SellerFilterState sellerState;
    public final Function1 onChange;
    public final Function2 onSelect;
    public final Modifier modifier;
    public final int changedFlags;

    public SellerFilterContentUpdater(SellerFilterState sellerState, Function1 onChange, Function2 onSelect, Modifier modifier, int changedFlags) {
        this.sellerState = sellerState;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object generation) {
        d0.m_2 composer1 = (d0.m_2) composer;
        ((Integer) generation).getClass();
        int flags = Sn.b_2.d(changedFlags | 1);
        Function2 selected = this.onSelect;
        Modifier modifier = this.modifier;
        VendorSearchBarKt.renderVendorSearchBar(sellerState, onChange, selected, modifier, composer1, flags);
        return Unit.INSTANCE;
    }
}
