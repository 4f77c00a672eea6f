package app.filter.compose;

import app.account.compose.FilterValue;
import app.filter.actions.FilterKind;
import app.filter.ui3.PickerField2;

import coches.net.filter.FormState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Picker callback for maximum kilometres. It emits a copy of the form in which only kmTo changes.
 */
public final class KmMaxChangeHandler implements Function1 {
    public final Function2 onUnitChanged;
    public final Function1 onValueChanged;
    public final FormState.SearchForm filterParams;

    public KmMaxChangeHandler(FormState.SearchForm filterParams, Function1 onValueChanged, Function2 onUnitChanged) {
        this.onUnitChanged = onUnitChanged;
        this.onValueChanged = onValueChanged;
        this.filterParams = filterParams;
    }

    @Override
    public final Object invoke(Object unitId) {
        FilterValue value = (FilterValue) unitId;
        // A null selection skips the unit callback but still emits an updated form.
        if (value != null) {
            FilterKind kind = FilterKind.KM_MAX;
            String id = value.id;
            // The unit callback always runs before onValueChanged.
            onUnitChanged.invoke(kind, id);
        }
        FormState.SearchForm form = this.filterParams;
        // The mask keeps every field except kmTo.
        FormState.SearchForm updated = FormState.SearchForm.copy(form, null, null, null, null, null, null, null, null,
                null, null, null, false, false, false, null, null, null, PickerField2.copy(form.kmTo, null, value, 3), null, null, null,
                null, null, false, 16646143);
        onValueChanged.invoke(updated);
        return Unit.INSTANCE;
    }
}
