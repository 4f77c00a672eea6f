/*
 * Contract that tests a listing for a match or for exclusion, and builds a FilterSpec from
 * SearchCriteria.
 */
package app.filter.model;

import app.filterspec.FilterSpec;
import app.listing.Listing;
import app.work.SearchCriteria;

import org.jetbrains.annotations.NotNull;

public interface ListingMatcher {
    boolean isMatch(@NotNull Listing listing);

    @NotNull
    FilterSpec createSpec(@NotNull SearchCriteria searchCriteria);

    boolean isExcluded(@NotNull Listing listing);
}
