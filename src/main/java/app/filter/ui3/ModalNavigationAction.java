/*
 * Click action for a vehicle entry's model field that first checks whether a brand is chosen. With
 * a brand, index 1 opens the model id followed by "?index=1". Without one, it opens the brand id
 * followed by "?index=1&modal=true", so the brand is asked for before any model.
 */
package app.filter.ui3;

import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModalNavigationAction implements Function0 {
    public final int index;
    public final VehicleField item;
    public final NavController navigator;

    public ModalNavigationAction(int index, VehicleField vehicleField, NavController navController) {
        this.item = vehicleField;
        this.navigator = navController;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        VehicleField vehicleField = this.item;
        Object brandValue = vehicleField.getBrand().getValue();
        NavController navController = this.navigator;
        int index = this.index;
        if (brandValue != null) {
            navController.navigate(vehicleField.getModel().getId() + "?index=" + index);
        } else {
            // Without a chosen brand, the brand route is opened as a modal
            navController.navigate(vehicleField.getBrand().getId() + "?index=" + index + "&modal=true");
        }
        return Unit.INSTANCE;
    }
}
