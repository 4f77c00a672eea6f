/*
 * Draws the model card for one vehicle entry, with the chosen model's label as its text. A tap
 * runs a ModalNavigationAction, so the route opened depends on whether the entry already has a
 * brand. The action is remembered and rebuilt only when the entry, the navigator or the index
 * changes.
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

public final class ModelFieldContent implements Function2 {
    /**
     * Index of the entry, passed into both routes the action can open.
     */
    public final int index;
    public final VehicleField item;
    public final NavController navigator;

    public ModelFieldContent(int index, VehicleField item, NavController navigator) {
        this.item = item;
        this.navigator = navigator;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The card is drawn unless the low two flag bits are 2 and composer.getSkipping() holds.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String hint = StringResources_androidKt.stringResource(R.string.search_hint_model, composer, 0);
            String allLabel = StringResources_androidKt.stringResource(R.string.filter_all, composer, 0);
            VehicleField vehicleField = this.item;
            FilterValue filterValue = vehicleField.getModel().getValue();
            // The text is null when no model is chosen.
            String text = filterValue != null ? filterValue.getLabel() : null;
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            composer.startReplaceGroup(-183805214);
            boolean changed = composer.changedInstance(vehicleField);
            NavController navController = this.navigator;
            boolean changed2 = changed | composer.changedInstance(navController);
            int index = this.index;
            // The brand check runs when the action is invoked, reading the entry it was built
            // with. A different entry instance, navigator or index replaces the action.
            boolean changedIndex = changed2 | composer.changed(index);
            Object remembered = composer.rememberedValue();
            if (changedIndex || remembered == Composer.Companion.getEmpty()) {
                remembered = new ModalNavigationAction(index, vehicleField, navController);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            InfoCardKt.InfoCard(FieldClick.clickable(modifier, onClick), hint, null, null, null, allLabel, text, 0, false, 0, composer, 0, 924);
        }
        return Unit.INSTANCE;
    }
}
