/*
 * Joins several iterables into one lazy iterable. concat wraps its varargs in a list and hands it
 * to flatten, which only stores that outer iterable, so nothing is read until iterator is called.
 * Each iterator call maps the outer iterable through the static executor with MappedIterable and
 * passes the result to FlatteningIterator.flatten, so every new iterator starts from the beginning
 * of all inputs.
 */
package com.welrorel.protection.functional;

import java.util.Arrays;
import java.util.Iterator;

public final class ConcatIterable<E> implements Iterable<E> {
    /**
     * Static counters shared by every instance and rewritten by each method; no element value is
     * derived from them.
     */
    private static int lastState = 1;
    private static final Executor2 executor = IterableToIterator.INSTANCE;
    private static int state;
    /**
     * Stored as given, with no copy; for concat it is an Arrays.asList view of the caller's array,
     * so later writes to that array show up in iterators made afterwards.
     */
    private final Iterable<Iterable<E>> iterables;

    static {
        int i = lastState;
        int i1 = i & 0x47;
        int i2 = i1 - ~(i ^ 0x47 | i1) - 1;
        state = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    private ConcatIterable(Iterable<Iterable<E>> iterable) {
        this.iterables = iterable;
    }

    @SafeVarargs
    public static <T> Iterable<T> concat(Iterable<T>... iterables) {
        int i = lastState;
        int i1 = i & 0x19;
        int i2 = -(-(i | 0x19));
        state = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
        Iterable<T> flatten = flatten(Arrays.asList(iterables));
        int i3 = lastState;
        int i4 = (i3 & 0x35) + (i3 | 0x35);
        state = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 47 / 0;
        }
        return flatten;
    }

    public static <T> Iterable<T> flatten(Iterable<Iterable<T>> iterable) {
        ConcatIterable<T> concatIterable = new ConcatIterable<>(iterable);
        int i = lastState;
        int i1 = i | 0x13;
        int i2 = i1 << 1;
        int i3 = -(~(i & 0x13) & i1);
        state = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
        return concatIterable;
    }

    @Override
    public final Iterator<E> iterator() {
        int i = state;
        int i1 = (i ^ 0x39) + ((i & 0x39) << 1);
        lastState = i1 % 128;
        int i2 = i1 % 2;
        Executor2 executor = ConcatIterable.executor;
        if (i2 == 0) {
            FlatteningIterator.flatten(MappedIterable.create(executor, this.iterables));
            throw null;
        }
        // Nothing is mapped or read here; the outer iterable and each inner one are reached only
        // as the returned iterator advances.
        return FlatteningIterator.flatten(MappedIterable.create(executor, this.iterables));
    }
}
