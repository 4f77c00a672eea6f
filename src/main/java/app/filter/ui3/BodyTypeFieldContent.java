package app.filter.ui3;

import app.account.compose.FilterValue;
import app.account.compose.InfoCardKt;
import coches.net.filter.FormState;
import coches.net.AppResources;
import navigation.FilterViewModel;
import resources.ComposeStrings;
import runtime.Composer;
import app.di5.ServiceModuleSetup;
import app.filter.ui.ActionLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Card for the body types in the search form. The chosen values become a single text, and a tap
 * runs ActionLambda id 1.
 */
public final class BodyTypeFieldContent implements Function2 {
    public final FormState.SearchForm filterState;
    public final FilterViewModel navigator;

    public BodyTypeFieldContent(FormState.SearchForm searchForm, FilterViewModel filterViewModel) {
        this.filterState = searchForm;
        this.navigator = filterViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str;
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            String hint = ComposeStrings.stringResource(composer, AppResources.string.search_hint_body);
            String allLabel = ComposeStrings.stringResource(composer, AppResources.string.filter_all_fem);
            FormState.SearchForm searchForm = this.filterState;
            List<FilterValue> list = searchForm.bodyType.value;
            composer.L(-336691231);
            Object emptySlot = Composer.Companion.a;
            // A null list gives null text. An empty list still goes through CollectionsKt.P with
            // the ", " separator.
            if (list == null) {
                str = null;
            } else {
                // This inner group exists only on the non-null branch. The outer group opened
                // above is closed after both branches, so the pairs must stay nested in this
                // order.
                composer.L(-336690642);
                Object rememberedTransform = composer.x();
                // The transform captures no input, so it is built only when the slot is empty and
                // is never rebuilt.
                if (rememberedTransform == emptySlot) {
                    rememberedTransform = new ServiceModuleSetup(2);
                    composer.p(rememberedTransform);
                }
                Function1 function1 = (Function1) rememberedTransform;
                composer.F();
                str = CollectionsKt.P((Iterable) list, ", ", null, null, 0, null, function1, 30);
            }
            composer.F();
            androidx.compose.ui.g_2.a_2 modifier = androidx.compose.ui.g_2.a_2.a;
            composer.L(-336688890);
            FilterViewModel filterViewModel = this.navigator;
            boolean changed = composer.z(filterViewModel) | composer.z(searchForm);
            Object remembered = composer.x();
            // The callback is rebuilt when navigator or searchForm reports a change, or the slot
            // is empty. A new form therefore never reaches an old callback.
            if (changed || remembered == emptySlot) {
                remembered = new ActionLambda(1, filterViewModel, searchForm);
                composer.p(remembered);
            }
            Function0 function0 = (Function0) remembered;
            composer.F();
            InfoCardKt.InfoCard(androidx.compose.foundation.b_2.c(modifier, false, null, function0, 7), hint, null, null, null, allLabel, str, 0, false, 0, composer, 0, 924);
        }
        return Unit.a;
    }
}
