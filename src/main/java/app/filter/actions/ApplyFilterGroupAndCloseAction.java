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

/**
 * Saves the group values and their current selection, then closes.
 */
public final class ApplyFilterGroupAndCloseAction implements Function0 {
    public final ComposeFilterActivity activity;
    public final FormState.SearchForm form;
    public final SnapshotStateList values;
    public final g3.A_2 navigation;

    public ApplyFilterGroupAndCloseAction(ComposeFilterActivity activity, FormState.SearchForm form, SnapshotStateList values, g3.A_2 navigation) {
        this.activity = activity;
        this.form = form;
        this.values = values;
        this.navigation = navigation;
    }

    @Override
    public final Object invoke() {
        KProperty[] delegatedProperties = ComposeFilterActivity.$$delegatedProperties;
        SearchFormViewModel viewModel = this.activity.getViewModel();
        PickerFieldMultiSelection group = this.form.group;
        ArrayList selected = new ArrayList();
        SnapshotStateList allValues = this.values;
        ListIterator iterator = allValues.listIterator();
        while(((o0.t_2)iterator).hasNext()) {
            Object value = ((o0.t_2)iterator).next();
            if(((FilterValue)value).selected) {
                selected.add(value);
            }
        }
        // Mask 16777151 changes only group; unlike the other close actions, inner mask 1 also
        // stores the values list itself alongside the selection.
        viewModel.updateForm(FormState.SearchForm.copy$default(this.form, null, null, null, null, null, null, PickerFieldMultiSelection.copy$default(group, allValues, selected, 1), null, null, null, null, false, false, false, null, null, null, null, null, null, null, null, null, false, 16777151));
        // The form is updated before navigating away so the change is not lost with the screen.
        this.navigation.k();
        return Unit.INSTANCE;
    }
}
