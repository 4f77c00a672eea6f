/*
 * Receives the new body-type selection from the chips, reports the one body type just added, if
 * any, and hands back a copy of the form holding the new selection. The previous selection is read
 * from the form captured at construction, so the handler reflects the current selection only while
 * it is rebuilt for each new form instance. The report through onFieldSelected always comes before
 * the onFilterChange call.
 */
package app.filter.ui3;

import app.account.compose.SegmentModel;
import app.filter.actions.FilterKind;
import coches.net.filter.FormState;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Handles a new body-type list. Here onFieldSelected receives (FilterKind, id) pairs and
 * onFilterChange receives the whole updated form.
 */
public final class BodyTypeSelectionHandler implements Function1 {
    public final FormState.SearchForm filterState;
    public final Function1 onFilterChange;
    public final Function2 onFieldSelected;

    public BodyTypeSelectionHandler(FormState.SearchForm searchForm, Function1 onFilterChange, Function2 onFieldSelected) {
        this.filterState = searchForm;
        this.onFilterChange = onFilterChange;
        this.onFieldSelected = onFieldSelected;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        List newBodies = (List) obj;
        FormState.SearchForm searchForm = this.filterState;
        // A null or empty list means nothing was added, so no field event fires; the form is still
        // updated below with that list.
        if (newBodies != null && !newBodies.isEmpty()) {
            List<SegmentModel> selected = searchForm.getVehicleState().getValue();
            Set previous;
            // A missing previous selection counts as an empty set, so every entry of the new list
            // counts as added.
            if (selected == null || (previous = CollectionsKt.toSet((Iterable) selected)) == null) {
                previous = SetsKt.emptySet();
            }
            // The first body type that was not selected before
            SegmentModel segmentModel = (SegmentModel) CollectionsKt.firstOrNull(CollectionsKt.minus((Iterable) newBodies, (Iterable) previous));
            // With previous {A, B} and new [A, B, C], the difference is [C] and C's id is
            // reported. With new [A], the difference is empty and nothing is reported.
            if (segmentModel != null) {
                this.onFieldSelected.invoke(FilterKind.BODY_TYPES, segmentModel.getId());
            }
        }
        SegmentFieldMultiselection segmentFieldMultiselection = searchForm.getVehicleState();
        // Only the vehicle state changes: its id and items stay, its value becomes the new list,
        // and all other form fields pass through unchanged.
        FormState.SearchForm updated = searchForm.copy(searchForm.getVehicles(), segmentFieldMultiselection.copy(segmentFieldMultiselection.getId(), segmentFieldMultiselection.getItems(), newBodies), searchForm.getPaymentType(), searchForm.getSeller(), searchForm.getPriceFrom(), searchForm.getPriceTo(), searchForm.getProvinces(), searchForm.getFuel(), searchForm.getPowerHP(), searchForm.getBodyType(), searchForm.getColor(), searchForm.getWarranty(), searchForm.getCertified(), searchForm.getHasPhoto(), searchForm.getYearFrom(), searchForm.getYearTo(), searchForm.getKmFrom(), searchForm.getKmTo(), searchForm.getCcFrom(), searchForm.getCcTo(), searchForm.getTotalResults(), searchForm.getCurrentSearch(), searchForm.getSection(), searchForm.getOnlyPeninsula());
        this.onFilterChange.invoke(updated);
        return Unit.INSTANCE;
    }
}
