/*
 * Lazy view that applies an Executor2 to each element of a source iterable. of wraps its varargs
 * through Arrays.asList and create stores source and executor without reading either. Each
 * iterator call asks the source for a new iterator and wraps it in a MappedIterator, so the
 * executor runs again on every pass and only for elements actually reached.
 */
package com.welrorel.protection.functional;

import java.util.Arrays;
import java.util.Iterator;

public final class MappedIterable<F, T> implements Iterable<T> {
    private static int lastState;
    private static int state = 1;
    private final Iterable<F> iterable;
    private final Executor2<F, T> executor;

    private MappedIterable(Iterable<F> iterable, Executor2<F, T> executor) {
        this.iterable = iterable;
        this.executor = executor;
    }

    @SafeVarargs
    public static <F, T> Iterable<T> of(Executor2<F, T> executor, F... items) {
        int i = state + 95;
        lastState = i % 128;
        int i1 = i % 2;
        // Arrays.asList keeps a view of items rather than a copy, so later writes to that array
        // are seen by iterators made afterwards.
        Iterable<T> create = create(executor, Arrays.asList(items));
        if (i1 != 0) {
            int i2 = 91 / 0;
        }
        state = (lastState + 41) % 128;
        return create;
    }

    public static <F, T> Iterable<T> create(Executor2<F, T> executor, Iterable<F> iterable) {
        MappedIterable<F, T> mapped = new MappedIterable<>(iterable, executor);
        int i = lastState;
        int i1 = i ^ 7;
        int i2 = (i & 7 | i1) << 1;
        int i3 = -i1;
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        state = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return mapped;
    }

    @Override
    public final Iterator<T> iterator() {
        int i = state + 75;
        lastState = i % 128;
        if (i % 2 != 0) {
            MappedIterator.create(this.iterable.iterator(), this.executor);
            throw null;
        }
        // A fresh source iterator per call lets several mapped iterators run independently,
        // provided the source iterable supports that.
        return MappedIterator.create(this.iterable.iterator(), this.executor);
    }
}
