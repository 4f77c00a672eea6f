/*
 * Composable body that shows the fragment's filter suggestion state through E.q_2.b, labelled
 * "Filter Suggester Content Changed". Each state is rendered by a FilterContentRenderer bound to
 * the same fragment.
 */
package adlist.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.di5.FilterSuggestionModules;

public final class FilterSuggesterContent implements Function2 {
    public final AdListFragment fragment;

    public FilterSuggesterContent(AdListFragment adListFragment) {
        this.fragment = adListFragment;
    }

    public final void content(d0.m_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.i()) {
            composer.E();
            return;
        }
        AdListFragment adListFragment = this.fragment;
        ListUiState listState = adListFragment.getListState();
        ListUiState.Data data;
        // Only a ListUiState.Data carries a suggestion state. Any other state, or a null one,
        // fails instanceof, so a null suggestion state is passed on.
        if (listState instanceof ListUiState.Data) {
            data = (ListUiState.Data) listState;
        } else {
            data = null;
        }
        AdDetailView adDetailView = data != null ? data.filterSuggestionState : null;
        composer.L(-1186543485);
        // The FilterSuggestionModules transition spec is created only when composer.x() returns
        // the empty marker d0.m_2.a_2.a. It is then stored with composer.p and reused on later
        // passes.
        Object remembered = composer.x();
        if (remembered == d0.m_2.a_2.a) {
            remembered = new FilterSuggestionModules(4);
            composer.p(remembered);
        }
        Function1 transitionSpec = (Function1) remembered;
        composer.F();
        E.q_2.b(adDetailView, null, transitionSpec, null, "Filter Suggester Content Changed", null, l0.c_2.c(2125769216, new FilterContentRenderer(adListFragment), composer), composer, 1597824, 42);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        content((d0.m_2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }


}
