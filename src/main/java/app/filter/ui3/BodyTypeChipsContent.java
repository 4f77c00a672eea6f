/*
 * Draws the body-type multi-choice chips for a search form, with the choices and the current
 * selection both taken from the form's vehicle state. On each composition it reads the labels and
 * turns a missing selection into an empty list. It then remembers a BodyTypeSelectionHandler keyed
 * on the form and both callbacks. SelectionControls.multiChoice calls that handler with each new
 * list, and the handler reports the pick and passes an updated form up.
 */
package app.filter.ui3;

import app.account.compose.SegmentModel;
import app.account.compose.SelectionControls;
import coches.net.filter.FormState;
import coches.net.R;
import app.filter.actions.FilterKind;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BodyTypeChipsContent implements Function2 {
    /**
     * Form snapshot that the chips read from; the handler is rebuilt whenever the composer sees a
     * different instance here.
     */
    public final FormState.SearchForm filterState;
    public final Function2<FilterKind, String, Unit> onFieldSelected;
    public final Function1<FormState.SearchForm, Unit> onFilterChange;

    public BodyTypeChipsContent(FormState.SearchForm filterState, Function1 onFilterChange, Function2 onFieldSelected) {
        this.filterState = filterState;
        this.onFieldSelected = onFieldSelected;
        this.onFilterChange = onFilterChange;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two flag bits are 2 and the composer is skipping, the chips from the
        // earlier composition are kept and nothing below runs.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            FormState.SearchForm searchForm = this.filterState;
            List<SegmentModel> items = searchForm.getVehicleState().getItems();
            String allLabel = StringResources_androidKt.stringResource(R.string.filter_all, composer, 0);
            List<SegmentModel> value = searchForm.getVehicleState().getValue();
            // Null becomes EmptyList, so multiChoice never receives a null selection.
            List selected = value == null ? CollectionsKt.emptyList() : value;
            composer.startReplaceGroup(-336890276);
            // The three change checks are OR-ed, so a new form, a new field callback or a new
            // filter callback each replaces the stored handler. Otherwise the same handler object
            // is reused across recompositions, and it keeps reading the form it was built with.
            boolean changed = composer.changedInstance(searchForm);
            Function2<FilterKind, String, Unit> fieldSelected = this.onFieldSelected;
            boolean changed2 = changed | composer.changed(fieldSelected);
            Function1<FormState.SearchForm, Unit> filterChange = this.onFilterChange;
            boolean changed3 = changed2 | composer.changed(filterChange);
            Object remembered = composer.rememberedValue();
            if (changed3 || remembered == Composer.Companion.getEmpty()) {
                // The handler takes filterChange as its Function1 and fieldSelected as its
                // Function2.
                remembered = new BodyTypeSelectionHandler(searchForm, filterChange, fieldSelected);
                composer.updateRememberedValue(remembered);
            }
            Function1 onSelectionChange = (Function1) remembered;
            composer.endReplaceGroup();
            // The remembered handler becomes the selection-change callback, next to the all-items
            // label and the non-null selection.
            SelectionControls.multiChoice(null, items, allLabel, null, false, selected, onSelectionChange, composer, 0, 9);
        }
        return Unit.INSTANCE;
    }
}
