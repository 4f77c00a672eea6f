/*
 * Takes the chosen maximum price, reports it as a PRICE_MAX field selection when present, and
 * passes a form copy holding the new value up through onFilterChange. The event goes out before
 * the form update. A null value sends no event but still clears the maximum in the copied form.
 */
package app.filter.ui3;

import app.account.compose.FilterValue;
import app.filter.actions.FilterKind;
import coches.net.filter.FormState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PriceMaxChangeHandler implements Function1 {
    public final Function2 onFieldSelected;
    public final Function1 onFilterChange;
    public final FormState.SearchForm filterState;

    public PriceMaxChangeHandler(FormState.SearchForm searchForm, Function1 onFilterChange, Function2 onFieldSelected) {
        this.onFieldSelected = onFieldSelected;
        this.onFilterChange = onFilterChange;
        this.filterState = searchForm;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        FilterValue filterValue = (FilterValue) value;
        if (filterValue != null) {
            // The reported argument is the value's own getValue result, not the whole FilterValue.
            this.onFieldSelected.invoke(FilterKind.PRICE_MAX, filterValue.getValue());
        }
        FormState.SearchForm searchForm = this.filterState;
        // Only priceTo is replaced, keeping its id and items and taking the new value. priceFrom
        // and every other field come from the form captured at construction.
        FormState.SearchForm updated = searchForm.copy(searchForm.getVehicles(), searchForm.getVehicleState(), searchForm.getPaymentType(), searchForm.getSeller(), searchForm.getPriceFrom(), searchForm.getPriceTo().copy(searchForm.getPriceTo().getId(), searchForm.getPriceTo().getItems(), filterValue), searchForm.getProvinces(), searchForm.getFuel(), searchForm.getPowerHP(), searchForm.getBodyType(), searchForm.getColor(), searchForm.getWarranty(), searchForm.getCertified(), searchForm.getHasPhoto(), searchForm.getYearFrom(), searchForm.getYearTo(), searchForm.getKmFrom(), searchForm.getKmTo(), searchForm.getCcFrom(), searchForm.getCcTo(), searchForm.getTotalResults(), searchForm.getCurrentSearch(), searchForm.getSection(), searchForm.getOnlyPeninsula());
        this.onFilterChange.invoke(updated);
        return Unit.INSTANCE;
    }
}
