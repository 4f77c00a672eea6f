package app.filter.ui3;

import navigation.FilterViewModel;
import text.TextBuilderUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the brand route for one vehicle entry. For brand id "make" and index 2 the route is
 * "make?index=2".
 */
public final class IndexUrlAction implements Function0 {
    public final int index;
    public final VehicleField item;
    public final FilterViewModel navigator;

    public IndexUrlAction(int i, VehicleField vehicleField, FilterViewModel filterViewModel) {
        this.navigator = filterViewModel;
        this.item = vehicleField;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StringBuilder route = TextBuilderUtils.builderOf(this.item.brand.id, "?index=");
        route.append(this.index);
        FilterViewModel.navigate(this.navigator, route.toString());
        return Unit.a;
    }
}
