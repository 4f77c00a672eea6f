package ads.wiring;

import app.form.model.SearchFilter;

import org.jetbrains.annotations.NotNull;

public final class FuelFilter {

    /**
     * Starts as SearchFilter.DEFAULT, so a new instance has a fuel type.
     */
    @NotNull
    public SearchFilter fuelType = SearchFilter.DEFAULT;
}
