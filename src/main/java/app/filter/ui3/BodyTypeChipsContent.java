package app.filter.ui3;

import app.account.compose.SegmentModel;
import app.account.compose.SelectionControls;
import coches.net.filter.FormState;
import coches.net.AppResources;
import app.filter.actions.FilterKind;
import resources.ComposeStrings;
import runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Multiselect of the vehicle body types. The chosen list comes from vehicleState.value, and a null
 * value is shown as an empty selection.
 */
public final class BodyTypeChipsContent implements Function2 {
    public final FormState.SearchForm filterState;
    public final Function2<FilterKind, String, Unit> onFieldSelected;
    public final Function1<FormState.SearchForm, Unit> onFilterChange;

    /**
     * The constructor takes the arguments as form, onFilterChange, onFieldSelected, which is not
     * the order the fields are declared in.
     */
    public BodyTypeChipsContent(FormState.SearchForm filterState, Function1 onFilterChange, Function2 onFieldSelected) {
        this.filterState = filterState;
        this.onFieldSelected = onFieldSelected;
        this.onFilterChange = onFilterChange;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            FormState.SearchForm searchForm = this.filterState;
            List<SegmentModel> items = searchForm.vehicleState.items;
            String allLabel = ComposeStrings.stringResource(composer, AppResources.string.filter_all);
            List<SegmentModel> value = searchForm.vehicleState.value;
            // Null becomes EmptyList, so MultiSelectField never receives a null selection.
            List selected = value == null ? EmptyList.a : value;
            composer.L(-336890276);
            boolean changed = composer.z(searchForm);
            Function2<FilterKind, String, Unit> fieldSelected = this.onFieldSelected;
            boolean changed2 = changed | composer.K(fieldSelected);
            Function1<FormState.SearchForm, Unit> filterChange = this.onFilterChange;
            boolean changed3 = changed2 | composer.K(filterChange);
            Object remembered = composer.x();
            // The handler is rebuilt when the form or either callback changes, or the slot is
            // empty.
            if (changed3 || remembered == Composer.Companion.a) {
                // The handler takes filterChange as its Function1 and fieldSelected as its
                // Function2. Its own field named onFilterChange therefore holds fieldSelected.
                remembered = new BodyTypeSelectionHandler(searchForm, filterChange, fieldSelected);
                composer.p(remembered);
            }
            Function1 onSelectionChange = (Function1) remembered;
            composer.F();
            SelectionControls.MultiSelectField(null, items, allLabel, null, false, selected, onSelectionChange, composer, 0);
        }
        return Unit.a;
    }
}
