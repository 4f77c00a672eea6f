package app.filter.ui3;

import app.account.compose.SegmentModel;
import app.filter.actions.FilterKind;
import coches.net.filter.FormState;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Handles a new body-type list. Here onFilterChange receives (FilterKind, id) pairs and
 * onBodyTypeSelected receives the whole updated form.
 */
public final class BodyTypeSelectionHandler implements Function1 {
    public final FormState.SearchForm filterState;
    public final Function1 onBodyTypeSelected;
    public final Function2 onFilterChange;

    public BodyTypeSelectionHandler(FormState.SearchForm searchForm, Function1 function1, Function2 function2) {
        this.filterState = searchForm;
        this.onBodyTypeSelected = function1;
        this.onFilterChange = function2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        List newBodies = (List) obj;
        FormState.SearchForm searchForm = this.filterState;
        // A null or empty list skips the report but still writes the list into the form below.
        if (newBodies != null && !newBodies.isEmpty()) {
            List<SegmentModel> selected = searchForm.vehicleState.value;
            Set previous;
            // previous falls back to EmptySet when there is no current value or the conversion
            // yields null.
            if (selected == null || (previous = CollectionsKt.n0((Iterable) selected)) == null) {
                previous = EmptySet.a;
            }
            // The first body type that was not selected before
            SegmentModel segmentModel = (SegmentModel) CollectionsKt.firstOrNull(CollectionsKt.W((Iterable) newBodies, (Iterable) previous));
            // At most one id is reported per call, even when several entries qualify.
            if (segmentModel != null) {
                this.onFilterChange.invoke(FilterKind.BODY_TYPES, segmentModel.id);
            }
        }
        SegmentFieldMultiselection segmentFieldMultiselection = searchForm.vehicleState;
        // newBodies, null included, goes into a copy of vehicleState inside a copy of the form.
        // The copy is what gets passed on.
        FormState.SearchForm updated = FormState.SearchForm.copy$default(searchForm, null, SegmentFieldMultiselection.copy$default(segmentFieldMultiselection, null, newBodies, 3), null, null, null, null, null, null, null, null, null, false, false, false, null, null, null, null, null, null, null, null, null, false, 16777213);
        this.onBodyTypeSelected.invoke(updated);
        return Unit.a;
    }
}
