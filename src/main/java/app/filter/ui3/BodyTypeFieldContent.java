/*
 * Shows the body-type card of the search form, built from a hint and an all-label from resources,
 * the chosen body types joined into one comma-separated text, and a click that opens the body type
 * field's route. Two values are remembered inside replace groups: the element transform used for
 * the join, created once, and the click callback, rebuilt when the navigator or form instance
 * changes. Both end up in InfoCard, which draws the card.
 */
package app.filter.ui3;

import app.account.compose.FilterValue;
import app.account.compose.InfoCardKt;
import coches.net.filter.FormState;
import coches.net.R;
import androidx.navigation.NavController;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.Composer;
import app.filter.actions.FilterNavArgumentBuilder;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Card for the body types in the search form. The chosen values become a single text, and a tap
 * navigates to the body type field's route.
 */
public final class BodyTypeFieldContent implements Function2 {
    public final FormState.SearchForm filterState;
    public final NavController navigator;

    public BodyTypeFieldContent(FormState.SearchForm searchForm, NavController navController) {
        this.filterState = searchForm;
        this.navigator = navController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String bodyTypesText;
        Composer composer = (Composer) obj;
        // With flag bits 2 and a skipping composer, the card from the earlier composition stays
        // and no text is rebuilt.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String hint = StringResources_androidKt.stringResource(R.string.search_hint_body, composer, 0);
            String allLabel = StringResources_androidKt.stringResource(R.string.filter_all_fem, composer, 0);
            FormState.SearchForm searchForm = this.filterState;
            List<FilterValue> list = searchForm.getBodyType().getValue();
            composer.startReplaceGroup(-336691231);
            Object emptySlot = Composer.Companion.getEmpty();
            // A null list gives null text. An empty list still goes through joinToString with
            // the ", " separator.
            if (list == null) {
                bodyTypesText = null;
            } else {
                // This group is entered only while the list is non-null; its start and end calls
                // pair up inside the outer group, so both branches leave the composer at the same
                // group depth.
                composer.startReplaceGroup(-336690642);
                Object rememberedTransform = composer.rememberedValue();
                // The transform is remembered with no keys, so one FilterNavArgumentBuilder
                // instance serves every later composition.
                if (rememberedTransform == emptySlot) {
                    rememberedTransform = new FilterNavArgumentBuilder(0);
                    composer.updateRememberedValue(rememberedTransform);
                }
                Function1 function1 = (Function1) rememberedTransform;
                composer.endReplaceGroup();
                // Limit -1 means no truncation, so the "..." marker is never used. Two values
                // whose transformed texts are "Sedan" and "Coupe" give "Sedan, Coupe".
                bodyTypesText = CollectionsKt.joinToString(list, ", ", "", "", -1, "...", function1);
            }
            composer.endReplaceGroup();
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            composer.startReplaceGroup(-336688890);
            NavController navController = this.navigator;
            // Keyed on the navigator and the form instance, so a new form rebuilds the callback
            // and the route it opens comes from the current body-type field id.
            boolean changed = composer.changedInstance(navController) | composer.changedInstance(searchForm);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == emptySlot) {
                remembered = (Function0<Unit>) () -> { navController.navigate(searchForm.getBodyType().getId()); return Unit.INSTANCE; };
                composer.updateRememberedValue(remembered);
            }
            Function0 function0 = (Function0) remembered;
            composer.endReplaceGroup();
            // The all-label and the joined text, which is null when no list is set, go to the card
            // together with the clickable modifier.
            InfoCardKt.InfoCard(FieldClick.clickable(modifier, function0), hint, null, null, null, allLabel, bodyTypesText, 0, false, 0, composer, 0, 924);
        }
        return Unit.INSTANCE;
    }
}
