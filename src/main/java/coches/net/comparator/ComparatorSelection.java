/*
 * Holds an insertion-ordered, duplicate-free set of MyHorizontalScrollView items and a separate
 * counter.
 */
package coches.net.comparator;

import java.util.LinkedHashSet;

import org.jetbrains.annotations.NotNull;

public final class ComparatorSelection {

    @NotNull
    public final LinkedHashSet<MyHorizontalScrollView> items = new LinkedHashSet<>();
    public int count = 0;
}
