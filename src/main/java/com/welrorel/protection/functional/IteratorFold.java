/*
 * Left fold: starts from the given accumulator and replaces it with reducer.apply(accumulator,
 * element) for each element in iterator order, returning the final value; an empty iterator
 * returns the start value unchanged. Example: a sum reducer from 0 over 2, 3 gives 2, then 5.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;

public final class IteratorFold {
    // Scrambled counters; they carry no data for the fold itself.
    private static int state = 1, lastState;

    public static <A, E> A fold(Iterator<E> iterator, A accumulator, Reducer<A, E, A> reducer) {
        while (iterator.hasNext()) {
            int last = lastState;
            int i = ((last | 0x20) << 1) - (last ^ 0x20) - 1;
            state = i % 128;
            if (i % 2 == 0) {
                reducer.apply(accumulator, iterator.next());
                throw null;
            }
            accumulator = reducer.apply(accumulator, iterator.next());
            lastState = (state + 39) % 128;
        }
        int i2 = state;
        int i3 = i2 | 0x79;
        lastState = ((i3 << 1) - (~(i2 & 0x79) & i3)) % 128;
        return accumulator;
    }
}
