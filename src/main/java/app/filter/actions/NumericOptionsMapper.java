package app.filter.actions;

import app.account.compose.FilterValue;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class NumericOptionsMapper {
    /**
     * An empty range yields an empty list; capacity falls back to 10 when the size is unknown.
     */
    public static final ArrayList toOptions(kotlin.ranges.c_2 range) {
        ArrayList options = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        while(iterator.hasNext()) {
            int v = ((Number)iterator.next()).intValue();
            // Each number serves as both the first and second string; mask 60 defaults every later
            // argument, so null and false are placeholders.
            options.add(new FilterValue(String.valueOf(v), String.valueOf(v), null, false, 60));
        }
        return options;
    }
}
