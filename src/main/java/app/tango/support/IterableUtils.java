/*
 * Both helpers walk an Iterable once, in iteration order. join() maps each element to text and
 * concatenates the results around a separator, and toList() copies the elements into a new
 * ArrayList.
 */
package app.tango.support;

import app.rx.ArithmeticHelper;

import java.util.ArrayList;
import java.util.Iterator;

public final class IterableUtils {
    private static int parity;
    private static int counter = 1;

    // Joins the mapped elements, placing the separator between them.
    public static <T> String join(CharSequence separator,
            com.welrorel.protection.functional.access$100<T, ? extends CharSequence> mapper, Iterable<T> iterable) {
        StringBuilder builder = new StringBuilder();
        Iterator<T> iterator = iterable.iterator();
        // The first element is appended with no separator, and each later one is preceded by it.
        // So separator ", " with elements a, b, c gives "a, b, c". An empty iterable yields "" and
        // the mapper is never called.
        if (iterator.hasNext()) {
            int counter = IterableUtils.counter;
            parity = ArithmeticHelper.subtractMod(counter & ~7 | ~counter & 7, ~-(-((counter & 7) << 1)), 1, 128);
            // mapper.protection runs once per element, and its result goes through
            // StringBuilder.append(CharSequence), so a null result is written as "null".
            builder.append(mapper.protection(iterator.next()));
            int i = parity;
            IterableUtils.counter = (((i | 2) << 1) - (i ^ 2) - 1) % 128;
            while (iterator.hasNext()) {
                int i1 = parity;
                int i2 = i1 & ~0x41 | ~i1 & 0x41;
                int i3 = (i1 & 0x41) << 1;
                IterableUtils.counter = ((i2 & i3) + (i3 | i2)) % 128;
                builder.append(separator);
                builder.append(mapper.protection(iterator.next()));
                int current = IterableUtils.counter;
                int i4 = current & 0x6f;
                int i5 = -(-(current ^ 0x6f | i4));
                parity = ((i4 ^ i5) + ((i5 & i4) << 1)) % 128;
            }
        }
        String s = builder.toString();
        int counter = IterableUtils.counter;
        int i = counter & 0x7d;
        int i1 = (counter | 0x7d) & ~i;
        int i2 = i << 1;
        parity = ((i1 & i2) + (i1 | i2)) % 128;
        return s;
    }

    public static <T> ArrayList<T> toList(Iterable<T> iterable) {
        // The list keeps nulls and duplicates in iterator order; a null iterable throws
        // NullPointerException at iterator().
        ArrayList<T> list = new ArrayList<>();
        Iterator<T> iterator = iterable.iterator();
        IterableUtils.counter = (parity + 95) % 128;
        while (iterator.hasNext()) {
            int counter = IterableUtils.counter;
            int i = counter | 0x25;
            int i1 = (i << 1) - ~-(~(counter & 0x25) & i) - 1;
            parity = i1 % 128;
            if (i1 % 2 != 0) {
                list.add(iterator.next());
                throw null;
            }
            list.add(iterator.next());
        }
        int i = parity;
        int i1 = (i ^ 0x6f | i & 0x6f) << 1;
        int i2 = -(~i & 0x6f | i & ~0x6f);
        IterableUtils.counter = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
        return list;
    }
}
