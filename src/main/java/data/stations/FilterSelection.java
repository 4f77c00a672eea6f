/*
 * Mutable selection state: an insertion-ordered, duplicate-free set plus the chosen Station, which
 * starts null.
 */
package data.stations;

import java.util.LinkedHashSet;

import org.jetbrains.annotations.NotNull;

import station.Station;

public final class FilterSelection {

    @NotNull
    public final LinkedHashSet selection = new LinkedHashSet<>();

    public Station station;
}
