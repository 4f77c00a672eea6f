/*
 * Draws the make card for one vehicle entry in the form, identified by its index. The card's text
 * is the label of the chosen brand, and a tap runs an IndexUrlAction that opens the brand route
 * for that same index. The action is remembered and replaced only when the navigator, the vehicle
 * entry or the index changes.
 */
package app.filter.ui3;

import app.account.compose.FilterValue;
import app.account.compose.InfoCardKt;
import coches.net.R;
import androidx.navigation.NavController;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MakeFieldContent implements Function2 {
    /**
     * Position of this vehicle entry; it ends up in the route's index argument.
     */
    public final int index;
    public final VehicleField item;
    public final NavController navigator;

    public MakeFieldContent(int index, VehicleField item, NavController navigator) {
        this.item = item;
        this.navigator = navigator;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only flag value 2 in the low two bits together with composer.getSkipping() skips drawing the card.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String hint = StringResources_androidKt.stringResource(R.string.search_hint_maker, composer, 0);
            String allLabel = StringResources_androidKt.stringResource(R.string.filter_all_fem, composer, 0);
            VehicleField vehicleField = this.item;
            FilterValue filterValue = vehicleField.getBrand().getValue();
            // The text is null when no brand is chosen.
            String text = filterValue != null ? filterValue.getLabel() : null;
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            composer.startReplaceGroup(-183819103);
            NavController navController = this.navigator;
            boolean changed = composer.changedInstance(navController) | composer.changedInstance(vehicleField);
            int index = this.index;
            // The index is compared by value, while the navigator and the entry are compared by
            // instance. Any change yields a new IndexUrlAction, so a tap opens the route for the
            // entry and position of the latest composition.
            boolean changedIndex = changed | composer.changed(index);
            Object remembered = composer.rememberedValue();
            if (changedIndex || remembered == Composer.Companion.getEmpty()) {
                remembered = new IndexUrlAction(index, vehicleField, navController);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            InfoCardKt.InfoCard(FieldClick.clickable(modifier, onClick), hint, null, null, null, allLabel, text, 0, false, 0, composer, 0, 924);
        }
        return Unit.INSTANCE;
    }
}
