/*
 * Turns an integer progression into picker options, one FilterValue per number, following the
 * progression's order and step.
 */
package app.filter.actions;

import app.account.compose.FilterValue;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class NumericOptionsMapper {
    public static final ArrayList<FilterValue> toOptions(kotlin.ranges.IntProgression range) {
        // An IntProgression is not a Collection, so the list starts with capacity 10; the range
        // 2000..2002 yields three options with labels and values 2000, 2001 and 2002.
        ArrayList<FilterValue> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        while(iterator.hasNext()) {
            int v = ((Number)iterator.next()).intValue();
            // Each number serves as both the label and the value.
            options.add(new FilterValue(String.valueOf(v), String.valueOf(v)));
        }
        return options;
    }
}
