/*
 * Callback that commits the province choices made in a picker and closes it. invoke collects every
 * FilterValue flagged as selected from the shared values list, keeping list order. It stores a
 * form copy whose province picker keeps its id and takes that list and selection, and then pops
 * the back stack. The values list is read but not modified.
 */
package app.filter.actions;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.account.compose.FilterValue;
import app.filter.ui3.PickerFieldMultiSelection;
import app.filter.ui3.SearchFormViewModel;

import coches.net.filter.ComposeFilterActivity;
import coches.net.filter.FormState;

import java.util.ArrayList;
import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class ApplyFilterGroupAndCloseAction implements Function0 {
    public final ComposeFilterActivity activity;
    public final FormState.SearchForm form;
    public final SnapshotStateList values;
    public final androidx.navigation.NavController navigation;

    public ApplyFilterGroupAndCloseAction(ComposeFilterActivity activity, FormState.SearchForm form, SnapshotStateList values, androidx.navigation.NavController navigation) {
        this.activity = activity;
        this.form = form;
        this.values = values;
        this.navigation = navigation;
    }

    @Override
    public final Object invoke() {
        SearchFormViewModel viewModel = this.activity.getViewModel();
        PickerFieldMultiSelection group = this.form.getProvinces();
        ArrayList selected = new ArrayList();
        // allValues is the same reference as values; it feeds both the selection pass and the
        // items argument of the picker copy.
        SnapshotStateList allValues = this.values;
        ListIterator iterator = allValues.listIterator();
        while(iterator.hasNext()) {
            Object value = iterator.next();
            // A non-FilterValue element fails the cast with ClassCastException; with nothing
            // flagged the selection stays an empty list.
            if(((FilterValue)value).selected) {
                selected.add(value);
            }
        }
        // Only the provinces change; unlike the other close actions, the copy also
        // stores the values list itself alongside the selection.
        viewModel.updateForm(this.form.copy(this.form.getVehicles(), this.form.getVehicleState(), this.form.getPaymentType(), this.form.getSeller(), this.form.getPriceFrom(), this.form.getPriceTo(), group.copy(group.getId(), allValues, selected), this.form.getFuel(), this.form.getPowerHP(), this.form.getBodyType(), this.form.getColor(), this.form.getWarranty(), this.form.getCertified(), this.form.getHasPhoto(), this.form.getYearFrom(), this.form.getYearTo(), this.form.getKmFrom(), this.form.getKmTo(), this.form.getCcFrom(), this.form.getCcTo(), this.form.getTotalResults(), this.form.getCurrentSearch(), this.form.getSection(), this.form.getOnlyPeninsula()));
        // Closing comes after updateForm, so the form is stored first; the boolean result of
        // popBackStack is ignored.
        this.navigation.popBackStack();
        return Unit.INSTANCE;
    }
}
