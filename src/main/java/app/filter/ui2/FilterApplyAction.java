/*
 * Applies the filter selection and leaves the filters destination in one call. The item list goes
 * to the activity's view model, and only then is the back stack popped.
 */
package app.filter.ui2;

import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity;

import items.ItemList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import viewmodel.FilterViewModel;

/**
 * The view model used for popping is captured separately from the one the activity's getViewModel
 * returns.
 */
public final class FilterApplyAction implements Function0 {

    public final FilterActivity filterActivity;

    public final ItemList itemList;

    public final FilterViewModel filterViewModel;

    public FilterApplyAction(FilterActivity filterActivity, FilterViewModel filterViewModel, ItemList itemList) {
        this.filterActivity = filterActivity;
        this.itemList = itemList;
        this.filterViewModel = filterViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int filterStable = FilterActivity.$stable;
        // Order is fixed: filters are applied first, then popBackStack runs with "filters" and
        // false passed through unchanged.
        this.filterActivity.getViewModel().applyFilters(this.itemList);
        FilterViewModel.popBackStack(this.filterViewModel, "filters", false);
        return Unit.INSTANCE;
    }
}
