/*
 * Searches an Iterable for the first element that satisfies a predicate and returns it wrapped in
 * a Maybe, or the shared empty Maybe when nothing matches. find gets a fresh iterator from the
 * Iterable and hands it to findNext. findNext pulls elements one at a time, stops at the first
 * match and leaves any later elements unread. Both methods also rewrite the static tick and tock
 * counters, which all calls share.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;

public final class Finder {
    private static int tock;
    private static int tick = 1;

    private static <T> Maybe<T> findNext(Iterator<T> iterator, Executor2<? super T, Boolean> predicate) {
        while (iterator.hasNext()) {
            int i = tock;
            int i1 = i & 0x73;
            int i2 = (i ^ 0x73 | i1) << 1;
            int i3 = -((i | 0x73) & ~i1);
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            tick = i4 % 128;
            if (i4 % 2 == 0) {
                predicate.apply(iterator.next()).booleanValue();
                throw null;
            }
            T o1 = iterator.next();
            // A rejected element is simply skipped; the predicate is evaluated exactly once per
            // element read.
            if (!predicate.apply(o1).booleanValue()) {
                int i5 = tock;
                int i6 = i5 & 3;
                tick = (i6 + (i5 ^ 3 | i6)) % 128;
                continue;
            }
            Maybe on = Maybe.of(o1);
            int i5 = tick;
            int i6 = i5 ^ 0xf;
            int i7 = (i5 & 0xf | i6) << 1;
            int i8 = -i6;
            int i9 = (i7 & i8) + (i7 | i8);
            tock = i9 % 128;
            if (i9 % 2 != 0) {
                throw null;
            }
            return on;
        }
        // Reached once the iterator is exhausted, including an iterable with no elements, so no
        // element satisfied the predicate.
        Maybe<T> token = Maybe.empty();
        int i = tock;
        tick = (((i | 0x43) << 1) - (i ^ 0x43)) % 128;
        return token;
    }

    public static <T> Maybe<T> find(Iterable<T> iterable, Executor2<? super T, Boolean> predicate) {
        int i = tick + 59;
        tock = i % 128;
        int i1 = i % 2;
        Maybe token = findNext(iterable.iterator(), predicate);
        if (i1 != 0) {
            int i2 = 87 / 0;
        }
        return token;
    }
}
