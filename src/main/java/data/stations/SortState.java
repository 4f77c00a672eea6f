/*
 * Holds the mutable sort order, starting at "DISTANCE".
 */
package data.stations;

import org.jetbrains.annotations.NotNull;

public final class SortState {

    @NotNull
    public String sortOrder = "DISTANCE";
}
