package app.filter.ui3;

import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Model tap action. When a brand is set, it opens the model route, for example "model?index=1" for
 * model id "model" and index 1.
 */
public final class ModalNavigationAction implements Function0 {
    public final int index;
    public final VehicleField item;
    public final NavController navigator;

    public ModalNavigationAction(int i, VehicleField vehicleField, NavController filterViewModel) {
        this.item = vehicleField;
        this.navigator = filterViewModel;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        VehicleField vehicleField = this.item;
        Object obj = vehicleField.getBrand().getValue();
        NavController filterViewModel = this.navigator;
        int i = this.index;
        // Only a null brand value leads to the modal route. Any non-null value, whatever its
        // content, goes to the model route.
        if (obj != null) {
            filterViewModel.navigate(vehicleField.getModel().getId() + "?index=" + i);
        } else {
            // Without a chosen brand, the brand route is opened as a modal
            filterViewModel.navigate(vehicleField.getBrand().getId() + "?index=" + i + "&modal=true");
        }
        return Unit.INSTANCE;
    }
}
