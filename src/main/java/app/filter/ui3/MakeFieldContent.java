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
 * Card for the brand of the vehicle entry at index. A tap opens the brand route through
 * IndexUrlAction.
 */
public final class MakeFieldContent implements Function2 {
    public final int index;
    public final VehicleField item;
    public final FilterViewModel navigator;

    public MakeFieldContent(int i, VehicleField item, FilterViewModel navigator) {
        this.item = item;
        this.navigator = navigator;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only flag value 2 in the low two bits together with composer.i() skips drawing the card.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            String hint = ComposeStrings.stringResource(composer, AppResources.string.search_hint_maker);
            String allLabel = ComposeStrings.stringResource(composer, AppResources.string.filter_all_fem);
            VehicleField vehicleField = this.item;
            FilterValue filterValue = vehicleField.brand.value;
            String text = filterValue != null ? filterValue.text : null;
            androidx.compose.ui.g_2.a_2 modifier = androidx.compose.ui.g_2.a_2.a;
            composer.L(-183819103);
            FilterViewModel filterViewModel = this.navigator;
            boolean changed = composer.z(filterViewModel) | composer.z(vehicleField);
            int i = this.index;
            // index is part of the check, so moving the entry to another position rebuilds the
            // callback with the new index in the route.
            boolean changedIndex = changed | composer.c(i);
            Object remembered = composer.x();
            if (changedIndex || remembered == Composer.Companion.a) {
                remembered = new IndexUrlAction(i, vehicleField, filterViewModel);
                composer.p(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.F();
            InfoCardKt.InfoCard(androidx.compose.foundation.b_2.c(modifier, false, null, onClick, 7), hint, null, null, null, allLabel, text, 0, false, 0, composer, 0, 924);
        }
        return Unit.a;
    }
}
