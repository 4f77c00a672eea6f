/*
 * Builds the fuel-type card of the search form from two resource strings, the label of the chosen
 * fuel value and a click callback. The callback is remembered inside a replace group and rebuilt
 * only when the navigator or the form instance changes, so each tap uses the fuel id of the form
 * that built it. InfoCard draws the result with the clickable modifier.
 */
package app.filter.ui3;

import app.account.compose.FilterValue;
import app.account.compose.InfoCardKt;
import coches.net.filter.FormState;
import coches.net.R;
import androidx.navigation.NavController;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Card for the fuel type in the search form. Tapping it
 * navigates to the fuel field's route.
 */
public final class FuelTypeFieldContent implements Function2 {
    public final FormState.SearchForm filterState;
    public final NavController navigator;

    public FuelTypeFieldContent(FormState.SearchForm searchForm, NavController navController) {
        this.filterState = searchForm;
        this.navigator = navController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The card is drawn for every flag value except 2 in the low two bits together with
        // composer.getSkipping().
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String hint = StringResources_androidKt.stringResource(com.fenlelia.motor.features.addetail.R.string.search_hint_fueltype, composer, 0);
            String allLabel = StringResources_androidKt.stringResource(R.string.filter_all, composer, 0);
            FormState.SearchForm searchForm = this.filterState;
            FilterValue filterValue = searchForm.getFuel().getValue();
            // No chosen fuel leaves the text null; the all-label is passed to the card as well.
            String text = filterValue != null ? filterValue.getLabel() : null;
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            composer.startReplaceGroup(-336707422);
            NavController navController = this.navigator;
            // Either instance check being true, or an empty slot on first composition, replaces
            // the stored callback.
            boolean changed = composer.changedInstance(navController) | composer.changedInstance(searchForm);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0<Unit>) () -> { navController.navigate(searchForm.getFuel().getId()); return Unit.INSTANCE; };
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            InfoCardKt.InfoCard(FieldClick.clickable(modifier, onClick), hint, null, null, null, allLabel, text, 0, false, 0, composer, 0, 924);
        }
        return Unit.INSTANCE;
    }
}
