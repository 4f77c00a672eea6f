package app.filter.actions;

import app.filter.ui3.VehiclesField;

import coches.net.filter.ComposeFilterActivity;
import coches.net.filter.FormState;

import fields.FieldTransform;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import lists.ListUpdates;

/**
 * Rewrites the vehicle entry at index with FieldTransform(2), stores it, then closes.
 */
public final class ApplyAdSortFilterAction implements Function0 {
    public final FormState.SearchForm form;
    public final int index;
    public final ComposeFilterActivity activity;
    public final g3.A_2 navigation;

    public ApplyAdSortFilterAction(int index, ComposeFilterActivity activity, FormState.SearchForm form, g3.A_2 navigation) {
        this.form = form;
        this.index = index;
        this.activity = activity;
        this.navigation = navigation;
    }

    @Override
    public final Object invoke() {
        // index selects which vehicle entry the transform is applied to.
        VehiclesField vehiclesField = VehiclesField.of(ListUpdates.updateAt(this.index, this.form.vehicles.vehiclesField, new FieldTransform(2)));
        ComposeFilterActivity composeFilterActivity = this.activity;
        KProperty[] delegatedProperties = ComposeFilterActivity.$$delegatedProperties;
        // Mask 16777214 clears only bit 0, so vehiclesField alone changes and every other form
        // field keeps its current value.
        composeFilterActivity.getViewModel().updateForm(FormState.SearchForm.copy$default(this.form, vehiclesField, null, null, null, null, null, null, null, null, null, null, false, false, false, null, null, null, null, null, null, null, null, null, false, 16777214));
        // Closing runs after updateForm so the new vehicles are stored before the screen goes.
        this.navigation.k();
        return Unit.INSTANCE;
    }
}
