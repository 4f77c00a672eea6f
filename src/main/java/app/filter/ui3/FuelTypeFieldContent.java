package app.filter.ui3;

import app.account.compose.FilterValue;
import app.account.compose.InfoCardKt;
import coches.net.filter.FormState;
import com.fenlelia.motor.features.addetail.AddDetailResources;
import coches.net.AppResources;
import navigation.FilterViewModel;
import resources.ComposeStrings;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Card for the fuel type in the search form. Tapping it goes through FilterActionCallback id 0,
 * which navigates to the fuel field's route.
 */
public final class FuelTypeFieldContent implements Function2 {
    public final FormState.SearchForm filterState;
    public final FilterViewModel navigator;

    public FuelTypeFieldContent(FormState.SearchForm searchForm, FilterViewModel filterViewModel) {
        this.filterState = searchForm;
        this.navigator = filterViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The card is drawn for every flag value except 2 in the low two bits together with
        // composer.i().
        if ((((Number) obj2).intValue() & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            String hint = ComposeStrings.stringResource(composer, AddDetailResources.string.search_hint_fueltype);
            String allLabel = ComposeStrings.stringResource(composer, AppResources.string.filter_all);
            FormState.SearchForm searchForm = this.filterState;
            FilterValue filterValue = searchForm.fuel.value;
            // With no fuel chosen, the card gets null text, not an empty string.
            String text = filterValue != null ? filterValue.text : null;
            androidx.compose.ui.g_2.a_2 modifier = androidx.compose.ui.g_2.a_2.a;
            composer.L(-336707422);
            FilterViewModel filterViewModel = this.navigator;
            boolean changed = composer.z(filterViewModel) | composer.z(searchForm);
            Object remembered = composer.x();
            // The click callback is rebuilt when either check on navigator or searchForm is true,
            // or the slot is still empty. Otherwise the stored callback is reused.
            if (changed || remembered == Composer.Companion.a) {
                remembered = new FilterActionCallback(0, filterViewModel, searchForm);
                composer.p(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.F();
            InfoCardKt.InfoCard(androidx.compose.foundation.b_2.c(modifier, false, null, onClick, 7), hint, null, null, null, allLabel, text, 0, false, 0, composer, 0, 924);
        }
        return Unit.a;
    }
}
