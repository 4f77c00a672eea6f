/*
 * Draws the search-history card, with a title from resources, the form's current search as its
 * text, and a tap that opens the fixed "history" route. The click callback is remembered in a
 * replace group and rebuilt only for a new navigator. Unlike the other field cards, no all-label
 * is passed, so that slot gets null.
 */
package app.filter.ui3;

import app.account.compose.InfoCardKt;
import coches.net.filter.FormState;
import coches.net.R;
import androidx.navigation.NavController;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchHistoryFieldContent implements Function2 {
    public final FormState.SearchForm filterState;
    public final NavController navigator;

    public SearchHistoryFieldContent(FormState.SearchForm searchForm, NavController navController) {
        this.filterState = searchForm;
        this.navigator = navController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The card is skipped only for flag value 2 in the low two bits together with
        // composer.getSkipping(). Every other value draws it.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String title = StringResources_androidKt.stringResource(R.string.search_title_filter_history, composer, 0);
            // The current search is read on every composition, so a new form instance updates the
            // text even though the callback is kept.
            String currentSearch = this.filterState.getCurrentSearch();
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            composer.startReplaceGroup(-336903326);
            NavController navController = this.navigator;
            // Only the navigator is checked, because the callback does not capture the form.
            // A changed form keeps the stored callback.
            boolean changed = composer.changedInstance(navController);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0<Unit>) () -> { navController.navigate("history"); return Unit.INSTANCE; };
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            // The title goes in the hint position and the current search, possibly null, goes in
            // as the text.
            InfoCardKt.InfoCard(FieldClick.clickable(modifier, onClick), title, null, null, null, null, currentSearch, 0, false, 0, composer, 0, 956);
        }
        return Unit.INSTANCE;
    }
}
