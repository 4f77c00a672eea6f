/*
 * Callback that rebuilds the form's vehicle list around one changed entry and closes the
 * destination. invoke hands the captured index, the current entries and a transform to
 * ListUpdates.updateAt, then wraps the result in a VehiclesField. It stores a copied form through
 * the activity's view model and then pops the back stack. It mirrors ApplyAdSortFilterAction and
 * differs only in the transform argument.
 */
package app.filter.actions;

import fields.FieldTransform;
import app.filter.ui3.VehiclesField;

import coches.net.filter.ComposeFilterActivity;
import coches.net.filter.FormState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.List;

import lists.ListUpdates;

/**
 * Rewrites the vehicle entry at index with FieldTransform(5), stores it, then closes.
 */
public final class ApplySortFilterAction implements Function0 {
    public final FormState.SearchForm form;
    /**
     * Entry to replace in the vehicle list; nothing here checks it against the list's size.
     */
    public final int index;
    public final ComposeFilterActivity activity;
    public final androidx.navigation.NavController navigation;

    public ApplySortFilterAction(int index, ComposeFilterActivity activity, FormState.SearchForm form, androidx.navigation.NavController navigation) {
        this.form = form;
        this.index = index;
        this.activity = activity;
        this.navigation = navigation;
    }

    @Override
    public final Object invoke() {
        VehiclesField vehiclesField = new VehiclesField((List) ListUpdates.updateAt(this.index, this.form.getVehicles().getVehiclesField(), new FieldTransform(5)));
        ComposeFilterActivity composeFilterActivity = this.activity;
        // Only the vehicles change and every other form
        // field keeps its current value.
        composeFilterActivity.getViewModel().updateForm(this.form.copy(vehiclesField, this.form.getVehicleState(), this.form.getPaymentType(), this.form.getSeller(), this.form.getPriceFrom(), this.form.getPriceTo(), this.form.getProvinces(), this.form.getFuel(), this.form.getPowerHP(), this.form.getBodyType(), this.form.getColor(), this.form.getWarranty(), this.form.getCertified(), this.form.getHasPhoto(), this.form.getYearFrom(), this.form.getYearTo(), this.form.getKmFrom(), this.form.getKmTo(), this.form.getCcFrom(), this.form.getCcTo(), this.form.getTotalResults(), this.form.getCurrentSearch(), this.form.getSection(), this.form.getOnlyPeninsula()));
        // Runs after updateForm so the new vehicle list is stored first; the boolean result of
        // popBackStack is not used.
        this.navigation.popBackStack();
        return Unit.INSTANCE;
    }
}
