package app.filter.ui3;

import app.account.compose.InfoCardKt;
import app.startup.DispatchingAction;
import coches.net.filter.FormState;
import coches.net.AppResources;
import navigation.FilterViewModel;
import resources.ComposeStrings;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Card showing the form's current search under the history title. Unlike the other cards, it
 * passes null where they pass an "all" label.
 */
public final class SearchHistoryFieldContent implements Function2 {
    public final FormState.SearchForm filterState;
    public final FilterViewModel navigator;

    public SearchHistoryFieldContent(FormState.SearchForm searchForm, FilterViewModel filterViewModel) {
        this.filterState = searchForm;
        this.navigator = filterViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The card is skipped only for flag value 2 in the low two bits together with
        // composer.i(). Every other value draws it.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            String title = ComposeStrings.stringResource(composer, AppResources.string.search_title_filter_history);
            String currentSearch = this.filterState.currentSearch;
            androidx.compose.ui.g_2.a_2 modifier = androidx.compose.ui.g_2.a_2.a;
            composer.L(-336903326);
            FilterViewModel filterViewModel = this.navigator;
            // Only the navigator is checked, because DispatchingAction does not capture the form.
            // A changed form keeps the stored callback.
            boolean changed = composer.z(filterViewModel);
            Object remembered = composer.x();
            if (changed || remembered == Composer.Companion.a) {
                remembered = new DispatchingAction(filterViewModel, 1);
                composer.p(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.F();
            InfoCardKt.InfoCard(androidx.compose.foundation.b_2.c(modifier, false, null, onClick, 7), title, null, null, null, null, currentSearch, 0, false, 0, composer, 0, 956);
        }
        return Unit.a;
    }
}
