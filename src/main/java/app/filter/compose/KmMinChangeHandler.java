package app.filter.compose;

import app.account.compose.FilterValue;
import app.filter.actions.FilterKind;
import app.filter.ui3.PickerField2;

import coches.net.filter.FormState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Picker callback for minimum kilometres. It emits a copy of the form in which only kmFrom
 * changes.
 */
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
        // A null selection skips the unit callback but still emits an updated form.
        if (value != null) {
            FilterKind kind = FilterKind.KM_MIN;
            String id = value.id;
            // The unit callback always runs before onValueChanged.
            onUnitChanged.invoke(kind, id);
        }
        FormState.SearchForm form = this.filterParams;
        // The mask keeps every field except kmFrom.
        FormState.SearchForm updated = FormState.SearchForm.copy(form, null, null, null, null, null, null, null, null,
                null, null, null, false, false, false, null, null, PickerField2.copy(form.kmFrom, null, value, 3), null, null, null, null,
                null, null, false, 16711679);
        onValueChanged.invoke(updated);
        return Unit.INSTANCE;
    }
}
