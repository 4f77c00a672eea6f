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

/**
 * Clears the item selection and writes the cleared list into both the UI list and the form.
 */
public final class ApplyFilterItemsAction implements Function0 {
    public final SnapshotStateList values;
    public final ComposeFilterActivity activity;
    public final FormState.SearchForm form;

    public ApplyFilterItemsAction(ComposeFilterActivity activity, FormState.SearchForm form, SnapshotStateList values) {
        this.values = values;
        this.activity = activity;
        this.form = form;
    }

    @Override
    public final Object invoke() {
        // Deselect every value before storing the list back
        ArrayList resetValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.values, 10));
        ListIterator iterator = this.values.listIterator();
        while(((o0.t_2)iterator).hasNext()) {
            Object value = ((o0.t_2)iterator).next();
            // Mask 55 (binary 110111) replaces only the fourth property, with false.
            resetValues.add(FilterValue.copy$default(((FilterValue)value), false, 55));
        }
        this.values.clear();
        this.values.addAll(resetValues);
        ComposeFilterActivity composeFilterActivity = this.activity;
        KProperty[] delegatedProperties = ComposeFilterActivity.$$delegatedProperties;
        SearchFormViewModel viewModel = composeFilterActivity.getViewModel();
        PickerFieldMultiSelection items = this.form.items;
        ArrayList selected = new ArrayList();
        // The selection is recomputed from the stored copies, so it matches what the UI list now
        // holds.
        ListIterator selectedIterator = this.values.listIterator();
        while(((o0.t_2)selectedIterator).hasNext()) {
            Object value = ((o0.t_2)selectedIterator).next();
            if(((FilterValue)value).selected) {
                selected.add(value);
            }
        }
        // Mask 16776703 is 0xFFFFFF with only bit 9 cleared, so only the items field (tenth
        // argument) changes; PickerFieldMultiSelection mask 1 replaces both the value list and the
        // selection.
        viewModel.updateForm(FormState.SearchForm.copy$default(this.form, null, null, null, null, null, null, null, null, null, PickerFieldMultiSelection.copy$default(items, resetValues, selected, 1), null, false, false, false, null, null, null, null, null, null, null, null, null, false, 16776703));
        return Unit.INSTANCE;
    }
}
