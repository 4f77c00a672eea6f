/*
 * Endless iterator over an iterable: when the current pass runs out, hasNext and next both ask the
 * iterable for a fresh iterator and continue from its start. The iterable is asked for an iterator
 * once in the constructor and again at the end of every pass, so it must hand out a new one on
 * each call. With an empty iterable hasNext returns false after restarting, and next fails with
 * whatever the new iterator's next throws.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;

public final class CyclingIterator<E> implements Iterator<E> {
    private static int lastState;
    private static int state = 1;
    private final Iterable<E> iterable;
    /**
     * Replaced rather than reset at the end of each pass; remove always works on whichever
     * iterator this holds at that moment.
     */
    private Iterator<E> current;

    private CyclingIterator(Iterable<E> iterable) {
        this.iterable = iterable;
        this.current = iterable.iterator();
    }

    public static <E> Iterator<E> of(Iterable<E> iterable) {
        Iterator<E> current = new CyclingIterator<>(iterable);
        int i = lastState;
        int i1 = i & 0x25;
        int i2 = i ^ 0x25 | i1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        state = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 41 / 0;
        }
        return current;
    }

    @Override
    public final boolean hasNext() {
        int i = lastState;
        state = (((i | 0x5b) << 1) - (i ^ 0x5b)) % 128;
        // Start over from the beginning once the current pass is exhausted.
        if (!this.current.hasNext()) {
            int i1 = lastState;
            int i2 = ((i1 | 0x45) << 1) - (i1 ^ 0x45);
            state = i2 % 128;
            if (i2 % 2 == 0) {
                this.current = this.iterable.iterator();
                throw null;
            }
            // Example: for [a, b], once a and b have been returned this swaps in a new iterator,
            // so the following element is a again.
            this.current = this.iterable.iterator();
            int i3 = state;
            int i4 = i3 & 0x7b;
            lastState = (i4 + (i3 ^ 0x7b | i4)) % 128;
        }
        // Checked again after the restart so an empty iterable gives false here instead of looping
        // forever.
        boolean hasNext = this.current.hasNext();
        int i1 = state;
        int i2 = i1 & 0x59;
        int i3 = (i1 | 0x59) & ~i2;
        int i4 = -(-(i2 << 1));
        lastState = (((i3 | i4) << 1) - (i3 ^ i4)) % 128;
        return hasNext;
    }

    @Override
    public final E next() {
        int i = lastState;
        int i1 = i & 0x59;
        int i2 = (i ^ 0x59 | i1) << 1;
        int i3 = -((i | 0x59) & ~i1);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        state = i4 % 128;
        if (i4 % 2 == 0) {
            this.current.hasNext();
            throw null;
        }
        // next restarts on its own, so it keeps cycling even when callers skip hasNext.
        if (!this.current.hasNext()) {
            int i5 = lastState + 95;
            state = i5 % 128;
            if (i5 % 2 == 0) {
                this.current = this.iterable.iterator();
                int i6 = 54 / 0;
            } else {
                this.current = this.iterable.iterator();
            }
        }
        E next = this.current.next();
        state = (-2 - ~(lastState + 60)) % 128;
        return next;
    }

    @Override
    public final void remove() {
        int i = lastState;
        int i1 = i & 0x3d;
        int i2 = -(-(i | 0x3d));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        state = i3 % 128;
        int i4 = i3 % 2;
        // Removes from the current pass's iterator; removing every element lets the cycle end,
        // since hasNext then finds the iterable empty even after restarting.
        this.current.remove();
        if (i4 == 0) {
            int i5 = 52 / 0;
        }
        int i5 = lastState;
        int i6 = i5 & 0x17;
        state = (((i5 ^ 0x17 | i6) << 1) - ((i5 | 0x17) & ~i6)) % 128;
    }
}
