/*
 * Walks an iterator of iterators as one sequence. inner holds the iterator being drained; when it
 * is null or exhausted, hasNext and next pull from outer until one has an element, skipping empty
 * ones. hasNext thus advances outer as a side effect, and next repeats the same search so it also
 * works without a preceding hasNext. remove goes to whatever inner is at that time.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FlatteningIterator<E> implements Iterator<E> {
    private static int lastState = 1;
    private static int state;
    /**
     * Null until the first element of outer is taken; after that it is the most recently taken
     * inner iterator, even once that one is exhausted or empty.
     */
    private Iterator<E> inner;
    private final Iterator<Iterator<E>> outer;

    private FlatteningIterator(Iterator<Iterator<E>> it) {
        this.outer = it;
    }

    /**
     * The outer iterator is stored without being read; its elements are taken only on demand by
     * hasNext or next.
     */
    public static <E> Iterator<E> create(Iterator<Iterator<E>> it) {
        FlatteningIterator<E> iterator = new FlatteningIterator<>(it);
        int i = lastState;
        int i1 = i & 0x2d;
        int i2 = i1 - ~(i ^ 0x2d | i1) - 1;
        state = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return iterator;
    }

    public static <E> Iterator<E> flatten(Iterable<Iterator<E>> iterable) {
        int i = state;
        lastState = ((i ^ 0xb) + ((i & 0xb) << 1)) % 128;
        // The iterable is asked for its iterator once, here; later changes to which iterators it
        // would return do not reach this walk.
        Iterator<E> create = create(iterable.iterator());
        int i1 = lastState;
        int i2 = i1 & 0x15;
        int i3 = i1 ^ 0x15 | i2;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        state = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 26 / 0;
        }
        return create;
    }

    @Override
    public final boolean hasNext() {
        int i = lastState;
        int i1 = (i ^ 0x2f) + ((i & 0x2f) << 1);
        int i2 = i1 % 128;
        state = i2;
        if (i1 % 2 != 0) {
            throw null;
        }
        Iterator<E> inner = this.inner;
        // Keeps draining the current inner iterator first, so outer is touched only after inner
        // runs dry.
        if (inner != null) {
            i2 += 41;
            lastState = i2 % 128;
            if (i2 % 2 == 0) {
                inner.hasNext();
                throw null;
            }
            if (inner.hasNext()) {
                int i3 = -2 - ~(state + 58);
                lastState = i3 % 128;
                if (i3 % 2 == 0) {
                    int i4 = 44 / 0;
                }
                return true;
            }
        }
        // Advance to the next non-empty inner iterator.
        while (this.outer.hasNext()) {
            int i3 = lastState;
            int i4 = ((i3 ^ 0x7b | i3 & 0x7b) << 1) - ~-(~i3 & 0x7b | i3 & ~0x7b) - 1;
            state = i4 % 128;
            if (i4 % 2 != 0) {
                (this.inner = this.outer.next()).hasNext();
                throw null;
            }
            // Assigning before the test keeps a non-empty iterator as inner for the following
            // next; an empty one is stored too but is overwritten on the next loop pass. Example:
            // outer [[], [x]] skips [] and stops on [x], returning true.
            if ((this.inner = this.outer.next()).hasNext()) {
                int i5 = (state + 43) % 128;
                lastState = i5;
                int i6 = i5 & ~0x2d | ~i5 & 0x2d;
                int i7 = -(-((i5 & 0x2d) << 1));
                int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
                state = i8 % 128;
                if (i8 % 2 != 0) {
                    throw null;
                }
                return true;
            }
        }
        int i3 = state;
        int i4 = i3 & 0x73;
        int i5 = i3 ^ 0x73 | i4;
        lastState = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
        // Reached only when outer is exhausted and the last inner has no more elements; inner
        // keeps pointing at that spent iterator.
        return false;
    }

    @Override
    public final E next() {
        int i = lastState;
        int i1 = i ^ 0x35;
        int i2 = ((i & 0x35 | i1) << 1) - i1;
        int i3 = i2 % 128;
        state = i3;
        currentInner: {
            if (i2 % 2 != 0) {
                Iterator<E> inner = this.inner;
                int i4 = 53 / 0;
                if (inner == null) {
                    break currentInner;
                }
            } else if (this.inner == null) {
                break currentInner;
            }
            int i4 = i3 & 9;
            int i5 = (i3 | 9) & ~i4;
            int i6 = i4 << 1;
            int i7 = (i5 & i6) + (i6 | i5);
            lastState = i7 % 128;
            if (i7 % 2 == 0) {
                this.inner.hasNext();
                throw null;
            }
            // Same order as hasNext: the current inner iterator is used before any new one is
            // taken from outer.
            if (this.inner.hasNext()) {
                int i8 = state;
                int i9 = i8 & ~0x1b | ~i8 & 0x1b;
                int i10 = -(-((i8 & 0x1b) << 1));
                int i11 = (i9 & i10) + (i10 | i9);
                lastState = i11 % 128;
                E next;
                if (i11 % 2 == 0) {
                    next = this.inner.next();
                    int i12 = 20 / 0;
                } else {
                    next = this.inner.next();
                }
                return next;
            }
        }
        while (this.outer.hasNext()) {
            int i4 = lastState;
            int i5 = i4 & 0x79;
            int i6 = i4 ^ 0x79 | i5;
            int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
            state = i7 % 128;
            if (i7 % 2 != 0) {
                (this.inner = this.outer.next()).hasNext();
                throw null;
            }
            // Example: with inner spent and outer [[], [y]], [] is stored and skipped, then [y] is
            // stored and y returned, leaving inner on [y].
            if ((this.inner = this.outer.next()).hasNext()) {
                lastState = (-2 - ~(state + 48)) % 128;
                E next = this.inner.next();
                int i8 = state + 61;
                lastState = i8 % 128;
                if (i8 % 2 == 0) {
                    throw null;
                }
                return next;
            }
        }
        // Both levels are exhausted, matching the Iterator contract for next past the end.
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        int i = state;
        int i1 = i & 1;
        int i2 = (i | 1) & ~i1;
        int i3 = i1 << 1;
        lastState = (((i2 | i3) << 1) - (i2 ^ i3)) % 128;
        Iterator<E> inner = this.inner;
        // No element has ever been taken, so there is nothing to remove.
        if (inner == null) {
            throw new IllegalStateException();
        }
        // If hasNext has already moved inner to a later iterator, this removes from that one
        // rather than from the iterator that produced the last element.
        inner.remove();
        int i4 = lastState;
        int i5 = i4 & 0x71;
        int i6 = i5 + (i4 ^ 0x71 | i5);
        state = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
    }
}
