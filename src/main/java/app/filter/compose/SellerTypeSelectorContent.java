package app.filter.compose;

import E.T_2;

import app.account.compose.SelectionControls;
import app.di.modules.ModuleDefinitions;
import app.filter.actions.FilterKind;

import coches.net.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import model.SellerType;

/**
 * Seller type choice group. It offers PROFESIONAL and PARTICULAR, and the current sellerType is
 * passed as the selection list.
 */
public final class SellerTypeSelectorContent implements Function2 {
    public final SellerFilterState sellerState;
    public final Function2<FilterKind, String, Unit> onTypeSelected;
    public final Function1<SellerFilterState, Unit> onStateChanged;

    public SellerTypeSelectorContent(SellerFilterState sellerState, Function2<? super FilterKind, ? super String, Unit> onTypeSelected, Function1<? super SellerFilterState, Unit> onStateChanged) {
        this.sellerState = sellerState;
        this.onTypeSelected = (Function2<FilterKind, String, Unit>) onTypeSelected;
        this.onStateChanged = (Function1<SellerFilterState, Unit>) onStateChanged;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        d0.m_2 composer1 = (d0.m_2) composer;
        // The body is not run when the low two bits of changed equal 2 and composer1.i() returns
        // true.
        if ((((Number) changed).intValue() & 3) == 2 && composer1.i()) {
            composer1.E();
        } else {
            // The options are passed to choiceGroup in this order.
            List options = kotlin.collections.s_2.j(new SellerType[]{SellerType.PROFESIONAL, SellerType.PARTICULAR});
            SellerFilterState state = sellerState;
            List selected = kotlin.collections.s_2.k(state.sellerType);
            String allLabel = T0.e_2.c(composer1, R.string.filter_all);
            RoomDatabaseFactory itemLabel = RoomDatabaseFactory.INSTANCE;
            composer1.L(-428281804);
            Function2<FilterKind, String, Unit> onTypeSelected = this.onTypeSelected;
            boolean typeChanged = composer1.K(onTypeSelected);
            Function1<SellerFilterState, Unit> onStateChanged = this.onStateChanged;
            // A change to either callback or to the state rebuilds the cached change callback.
            boolean anyChanged = typeChanged | composer1.K(onStateChanged) | composer1.K(state);
            Object changeCallback = composer1.x();
            d0.m_2.a_2.a empty = d0.m_2.a_2.a;
            // Recreate the callback only when a captured value changed.
            if (anyChanged || changeCallback == empty) {
                changeCallback = new LegalDocument(onTypeSelected, onStateChanged, state, 0);
                composer1.p(changeCallback);
            }
            Function1 onChange = (Function1) changeCallback;
            Object choiceCallback = T_2.a(composer1, -428269335);
            // The choice callback captures nothing, so it is created only when no cached value
            // exists.
            if (choiceCallback == empty) {
                choiceCallback = new ModuleDefinitions(3);
                composer1.p(choiceCallback);
            }
            Function1 onChoice = (Function1) choiceCallback;
            composer1.F();
            SelectionControls.choiceGroup(null, options, allLabel, null, false, selected, itemLabel, onChange, onChoice, composer1, 100663344, 25);
        }
        return Unit.INSTANCE;
    }
}
