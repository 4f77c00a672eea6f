/*
 * Callback that clears the province choices while leaving the picker open. invoke first rebuilds
 * each entry of the shared values list with its selected flag false and writes the rebuilt entries
 * back into that list. It then gathers the selection from the refilled list and stores a form copy
 * whose province picker holds the rebuilt entries and that selection. No navigation happens,
 * unlike the close variants.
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
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class ApplyFilterGroupAction implements Function0 {
    public final SnapshotStateList values;
    public final ComposeFilterActivity activity;
    public final FormState.SearchForm form;

    public ApplyFilterGroupAction(ComposeFilterActivity activity, FormState.SearchForm form, SnapshotStateList values) {
        this.values = values;
        this.activity = activity;
        this.form = form;
    }

    @Override
    public final Object invoke() {
        // Deselect every value before storing the list back
        ArrayList resetValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.values, 10));
        // resetValues was sized from the list's own size, since a SnapshotStateList is a
        // collection; a list of five values gives it capacity five.
        ListIterator iterator = this.values.listIterator();
        while(iterator.hasNext()) {
            Object value = iterator.next();
            // Only the selected flag changes, to false.
            resetValues.add(((FilterValue)value).copy(((FilterValue)value).getLabel(), ((FilterValue)value).getValue(), ((FilterValue)value).getIcon(), false, ((FilterValue)value).getExtra(), ((FilterValue)value).getBadge()));
        }
        // Clearing then refilling changes the caller's list in place, so any composable reading
        // the same SnapshotStateList sees the rebuilt entries; both steps must run before the
        // selection pass below.
        this.values.clear();
        this.values.addAll(resetValues);
        ComposeFilterActivity composeFilterActivity = this.activity;
        SearchFormViewModel viewModel = composeFilterActivity.getViewModel();
        PickerFieldMultiSelection group = this.form.getProvinces();
        ArrayList selected = new ArrayList();
        // This pass reads the refilled list, so it sees the entries as rebuilt above, not as they
        // were on entry.
        ListIterator selectedIterator = this.values.listIterator();
        while(selectedIterator.hasNext()) {
            Object value = selectedIterator.next();
            if(((FilterValue)value).selected) {
                selected.add(value);
            }
        }
        // Only the provinces change; both their list and their selection are replaced.
        viewModel.updateForm(this.form.copy(this.form.getVehicles(), this.form.getVehicleState(), this.form.getPaymentType(), this.form.getSeller(), this.form.getPriceFrom(), this.form.getPriceTo(), group.copy(group.getId(), resetValues, selected), this.form.getFuel(), this.form.getPowerHP(), this.form.getBodyType(), this.form.getColor(), this.form.getWarranty(), this.form.getCertified(), this.form.getHasPhoto(), this.form.getYearFrom(), this.form.getYearTo(), this.form.getKmFrom(), this.form.getKmTo(), this.form.getCcFrom(), this.form.getCcTo(), this.form.getTotalResults(), this.form.getCurrentSearch(), this.form.getSection(), this.form.getOnlyPeninsula()));
        return Unit.INSTANCE;
    }
}
