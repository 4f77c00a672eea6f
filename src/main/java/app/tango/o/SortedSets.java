/*
 * Copies any Iterable of Comparable elements into a TreeSet, so the result is sorted by natural
 * order. Static counters are updated while the loop runs.
 */
package app.tango.o;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public final class SortedSets {
    private static int state = 1;
    private static int counter = 0;

    /**
     * Elements that compare equal under compareTo collapse into one, and an empty iterable gives
     * an empty set; the returned TreeSet is mutable. A null element makes TreeSet.add throw
     * NullPointerException; for example {3, 1, 3} gives [1, 3].
     */
    public static <E extends Comparable<E>> Set<E> toSortedSet(Iterable<E> iterable) {
        TreeSet treeSet = new TreeSet<>();
        Iterator<E> it = iterable.iterator();
        int current = state;
        counter = ((current & 0x19) + (current | 0x19)) % 128;
        while (it.hasNext()) {
            int before = counter;
            state = ((before & 0x71) + (before | 0x71)) % 128;
            treeSet.add((E) it.next());
            int after = counter;
            int diff = after ^ 5;
            int doubled = (after & 5 | diff) << 1;
            int negated = -diff;
            state = ((doubled & negated) + (doubled | negated)) % 128;
        }
        int last = counter;
        int shared = last & 0x45;
        state = (shared + (last ^ 0x45 | shared)) % 128;
        return treeSet;
    }
}
