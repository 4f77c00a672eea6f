/*
 * Orders Listing objects by their station field, passing the two stations to Ir.b_2.a.
 */
package app.ui.composable;

import java.util.Comparator;
import station.Listing;

public final class ListingPriceComparator<T> implements Comparator {
    @Override
    public int compare(Object listingA, Object listingB) {
        // Both arguments must be Listing. Any other type makes these casts throw
        // ClassCastException.
        Comparable stationA = ((Listing) listingA).station;
        Comparable stationB = ((Listing) listingB).station;
        return Ir.b_2.a(stationA, stationB);
    }
}
