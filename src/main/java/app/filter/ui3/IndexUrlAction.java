/*
 * Click action that opens the brand field's route for one vehicle entry, adding the entry's
 * position as an index query argument. With a brand id of "b" and index 2, the route is
 * "b?index=2".
 */
package app.filter.ui3;

import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexUrlAction implements Function0 {
    public final int index;
    public final VehicleField item;
    public final NavController navigator;

    public IndexUrlAction(int index, VehicleField vehicleField, NavController navController) {
        this.navigator = navController;
        this.item = vehicleField;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StringBuilder route = new StringBuilder().append(this.item.getBrand().getId()).append("?index=");
        route.append(this.index);
        this.navigator.navigate(route.toString());
        return Unit.INSTANCE;
    }
}
