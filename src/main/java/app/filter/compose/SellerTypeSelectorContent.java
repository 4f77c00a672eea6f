/*
 * Composable content lambda that draws a choice group of two seller types, PROFESIONAL then
 * PARTICULAR, with an "all" label taken from filter_all. The current selection is a list holding
 * the state's sellerType, or an empty list when it is null. One replace group remembers a change
 * callback built from onTypeSelected, onStateChanged and the state, and rebuilds it only when one
 * of them changes. A second group remembers a function that wraps its input in a one-element list,
 * created once. Both callbacks go to SelectionControls.choiceGroup.
 */
package app.filter.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

import app.account.compose.SelectionControls;
import app.filter.actions.FilterKind;

import coches.net.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import model.SellerType;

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
        Composer composer1 = (Composer) composer;
        // The body is not run when the low two bits of changed equal 2 and composer1.getSkipping() returns
        // true.
        if ((((Number) changed).intValue() & 3) == 2 && composer1.getSkipping()) {
            composer1.skipToGroupEnd();
        } else {
            List options = CollectionsKt.listOf(new SellerType[]{SellerType.PROFESIONAL, SellerType.PARTICULAR});
            SellerFilterState state = sellerState;
            // listOfNotNull drops a null sellerType, so when no type is chosen the selection is an
            // empty list, not a list containing null.
            List selected = CollectionsKt.listOfNotNull(state.sellerType);
            String allLabel = StringResources_androidKt.stringResource(R.string.filter_all, composer1, 0);
            Function3 itemLabel = SellerTypeLabels.getSellerTypeLabel();
            composer1.startReplaceGroup(-428281804);
            Function2<FilterKind, String, Unit> onTypeSelected = this.onTypeSelected;
            boolean typeChanged = composer1.changed(onTypeSelected);
            Function1<SellerFilterState, Unit> onStateChanged = this.onStateChanged;
            // The non-short-circuit | makes each changed call run on every pass, even when an
            // earlier one has already reported a change.
            boolean anyChanged = typeChanged | composer1.changed(onStateChanged) | composer1.changed(state);
            Object changeCallback = composer1.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Recreate the callback only when a captured value changed.
            if (anyChanged || changeCallback == empty) {
                changeCallback = new LegalDocument(onTypeSelected, onStateChanged, state, 0);
                composer1.updateRememberedValue(changeCallback);
            }
            Function1 onChange = (Function1) changeCallback;
            composer1.endReplaceGroup();
            composer1.startReplaceGroup(-428269335);
            Object choiceCallback = composer1.rememberedValue();
            // This slot depends on no captured value, so it is filled only on the first
            // composition and reused after that.
            if (choiceCallback == empty) {
                // Collections.singletonList wraps the chosen item in a one-element list; for
                // example, PARTICULAR becomes [PARTICULAR].
                choiceCallback = (Function1<Object, Object>) java.util.Collections::singletonList;
                composer1.updateRememberedValue(choiceCallback);
            }
            Function1 onChoice = (Function1) choiceCallback;
            composer1.endReplaceGroup();
            SelectionControls.choiceGroup(null, options, allLabel, null, false, selected, itemLabel, onChange, onChoice, composer1, 100663344, 25);
        }
        return Unit.INSTANCE;
    }
}
