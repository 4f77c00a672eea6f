/*
 * Holds the current StationFilter, seeded from a newly built default set and replaceable later.
 */
package data.stations;

import station.StationFilter;

import org.jetbrains.annotations.NotNull;

public final class FilterStateHolder {

    @NotNull
    public StationFilter filters = FilterDefaults.buildDefaultFilters();
}
