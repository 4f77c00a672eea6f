/*
 * Callback run when the kmFrom picker changes. A non-null pick is first reported through
 * onUnitChanged as FilterKind.KM_MIN with the value's id. The handler then copies the search form
 * captured at construction, with kmFrom holding the pick, and passes the copy to onValueChanged.
 */
package app.filter.compose;

import app.account.compose.FilterValue;
import app.filter.actions.FilterKind;
import app.filter.ui3.PickerField;

import coches.net.filter.FormState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KmMinChangeHandler implements Function1 {
    public final Function2 onUnitChanged;
    public final Function1 onValueChanged;
    public final FormState.SearchForm filterParams;

    public KmMinChangeHandler(FormState.SearchForm filterParams, Function1 onValueChanged, Function2 onUnitChanged) {
        this.onUnitChanged = onUnitChanged;
        this.onValueChanged = onValueChanged;
        this.filterParams = filterParams;
    }

    @Override
    public final Object invoke(Object unitId) {
        FilterValue value = (FilterValue) unitId;
        // A null pick skips the report but still reaches the copy below, so kmFrom is rebuilt with
        // null as its value.
        if (value != null) {
            FilterKind kind = FilterKind.KM_MIN;
            String id = value.getValue();
            onUnitChanged.invoke(kind, id);
        }
        // The form is the one captured at construction, so the result is built from the state as
        // it was when this handler was created, not from any later state.
        FormState.SearchForm form = this.filterParams;
        // The copy keeps every field except kmFrom.
        FormState.SearchForm updated = form.copy(form.getVehicles(), form.getVehicleState(), form.getPaymentType(), form.getSeller(), form.getPriceFrom(), form.getPriceTo(), form.getProvinces(), form.getFuel(), form.getPowerHP(), form.getBodyType(), form.getColor(), form.getWarranty(), form.getCertified(), form.getHasPhoto(), form.getYearFrom(), form.getYearTo(), form.getKmFrom().copy(form.getKmFrom().getId(), form.getKmFrom().getItems(), value), form.getKmTo(), form.getCcFrom(), form.getCcTo(), form.getTotalResults(), form.getCurrentSearch(), form.getSection(), form.getOnlyPeninsula());
        onValueChanged.invoke(updated);
        return Unit.INSTANCE;
    }
}
