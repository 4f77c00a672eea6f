/*
 * Iterator that passes each element of source through executor as it is fetched. hasNext and
 * remove forward to source without any mapping, and next calls apply exactly once per returned
 * element, so mapped values are never cached and no element is mapped before it is requested.
 */
package com.welrorel.protection.functional;

import app.rx.ArithmeticHelper;

import java.util.Iterator;

public final class MappedIterator<F, T> implements Iterator<T> {
    private static int lastState = 1;
    private static int state;
    /**
     * Applied once per next call; the same source element yields a new apply call if the source
     * produces it again.
     */
    private final Executor2<F, T> executor;
    private final Iterator<F> source;

    private MappedIterator(Iterator<F> it, Executor2<F, T> executor) {
        this.executor = executor;
        this.source = it;
    }

    public static <F, T> Iterator<T> create(Iterator<F> it, Executor2<F, T> executor) {
        MappedIterator<F, T> iterator = new MappedIterator<>(it, executor);
        int last = lastState;
        int i = last & 0x35;
        int i1 = (last ^ 0x35 | i) << 1;
        int i2 = -((last | 0x35) & ~i);
        int i3 = (i1 & i2) + (i2 | i1);
        state = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return iterator;
    }

    @Override
    public final boolean hasNext() {
        int last = lastState;
        state = ArithmeticHelper.subtractMod(last & 0x1f, ~(last | 0x1f), 1, 128);
        // hasNext never calls apply, so an element whose mapping would fail still counts as
        // present here.
        boolean hasNext = this.source.hasNext();
        int last1 = lastState;
        int i = ((last1 | 0x64) << 1) - (last1 ^ 0x64);
        int i1 = ~i + (i << 1);
        state = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return hasNext;
    }

    @Override
    public final T next() {
        int last = lastState;
        int i = last & 0x47;
        int i1 = -(-(last ^ 0x47 | i));
        int i2 = (i & i1) + (i1 | i);
        state = i2 % 128;
        int i3 = i2 % 2;
        Executor2<F, T> executor = this.executor;
        // The element is taken from source before apply runs. If apply throws, that element is
        // already consumed.
        F item = this.source.next();
        if (i3 != 0) {
            executor.apply(item);
            throw null;
        }
        return executor.apply(item);
    }

    @Override
    public final void remove() {
        lastState = (state + 55) % 128;
        // Removes the source element behind the last mapped value; whether that is allowed depends
        // entirely on source's own remove.
        this.source.remove();
        int i = state;
        int i1 = i & 0x51;
        int i2 = -(-(i ^ 0x51 | i1));
        lastState = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
    }
}
