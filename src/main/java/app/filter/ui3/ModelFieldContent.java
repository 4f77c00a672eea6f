package app.filter.ui3;

import app.account.compose.FilterValue;
import app.account.compose.InfoCardKt;
import coches.net.AppResources;
import navigation.FilterViewModel;
import resources.ComposeStrings;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Card for the model of the vehicle entry at index. Its tap can open the brand modal instead of
 * the model route when no brand is chosen yet.
 */
public final class ModelFieldContent implements Function2 {
    public final int index;
    public final VehicleField item;
    public final FilterViewModel navigator;

    public ModelFieldContent(int i, VehicleField item, FilterViewModel navigator) {
        this.item = item;
        this.navigator = navigator;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The card is drawn unless the low two flag bits are 2 and composer.i() holds.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            String hint = ComposeStrings.stringResource(composer, AppResources.string.search_hint_model);
            String allLabel = ComposeStrings.stringResource(composer, AppResources.string.filter_all);
            VehicleField vehicleField = this.item;
            FilterValue filterValue = vehicleField.model.value;
            String text = filterValue != null ? filterValue.text : null;
            androidx.compose.ui.g_2.a_2 modifier = androidx.compose.ui.g_2.a_2.a;
            composer.L(-183805214);
            boolean changed = composer.z(vehicleField);
            FilterViewModel filterViewModel = this.navigator;
            boolean changed2 = changed | composer.z(filterViewModel);
            int i = this.index;
            // The callback is rebuilt when vehicleField, navigator or index changes. The
            // brand-or-model choice is made at tap time from the captured vehicleField.
            boolean changedIndex = changed2 | composer.c(i);
            Object remembered = composer.x();
            if (changedIndex || remembered == Composer.Companion.a) {
                remembered = new ModalNavigationAction(i, vehicleField, filterViewModel);
                composer.p(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.F();
            InfoCardKt.InfoCard(androidx.compose.foundation.b_2.c(modifier, false, null, onClick, 7), hint, null, null, null, allLabel, text, 0, false, 0, composer, 0, 924);
        }
        return Unit.a;
    }
}
