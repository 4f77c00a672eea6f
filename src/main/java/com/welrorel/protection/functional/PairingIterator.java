/*
 * Groups consecutive elements of a source iterator into Pairs, first with second, third with
 * fourth, and so on. The pending field holds one element already taken from the source between
 * calls. hasNext fills pending when it is empty and then reports whether a partner follows, and
 * nextPair joins pending with the next source element. A trailing odd element is read into pending
 * but never returned, and remove always throws IllegalStateException.
 */
package com.welrorel.protection.functional;

import app.tango.util.Checks;

import com.welrorel.protection.model.Pair;

import java.util.Iterator;

public final class PairingIterator<E> implements Iterator {
    private static int tick = 1;
    private static int tock;
    /**
     * Element read ahead by hasNext or nextPair; null means none is held, so stored elements go
     * through Checks.requireNonNull first.
     */
    private E pending;
    private final Iterator<E> source;

    private PairingIterator(Iterator<E> source) {
        this.source = source;
    }

    private Pair<E, E> nextPair() {
        int i = tick;
        tock = ((i ^ 0x4f) + ((i & 0x4f) << 1)) % 128;
        // Covers next being called without a prior hasNext, in which case the first half of the
        // pair is read here.
        if (pending == null) {
            int i1 = (i ^ 0x6b | i & 0x6b) << 1;
            int i2 = -(~i & 0x6b | i & ~0x6b);
            tock = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
            pending = Checks.requireNonNull(source.next());
            int i3 = tick;
            int i4 = i3 & 0x57;
            int i5 = (i3 | 0x57) & ~i4;
            int i6 = -(-(i4 << 1));
            tock = ((i5 & i6) + (i5 | i6)) % 128;
        }
        Pair token = Pair.of(pending, source.next());
        // Clearing pending makes the next pair start from a fresh source element.
        pending = null;
        int i1 = tick;
        int i2 = ((i1 | 0x2d) << 1) - (i1 ^ 0x2d);
        tock = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return token;
    }

    public static <E> Iterator<Pair<E, E>> pairs(Iterator<E> iterator) {
        PairingIterator handler = new PairingIterator<>(iterator);
        int i = tick;
        int i1 = i ^ 3;
        int i2 = (i & 3 | i1) << 1;
        int i3 = -i1;
        int i4 = (i2 & i3) + (i2 | i3);
        tock = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return handler;
    }

    @Override
    public final boolean hasNext() {
        int i = tock;
        int i1 = (i ^ 5) + ((i & 5) << 1);
        tick = i1 % 128;
        if (i1 % 2 == 0) {
            source.hasNext();
            throw null;
        }
        // Also returns false when pending holds an element and the source is exhausted, so that
        // odd element is dropped.
        if (!source.hasNext()) {
            int i2 = tock;
            tick = (((i2 | 0x49) << 1) - (i2 ^ 0x49)) % 128;
            return false;
        }
        if (pending == null) {
            int i2 = tock;
            int i3 = (i2 & 0x1c) + (i2 | 0x1c);
            int i4 = ~i3 + (i3 << 1);
            tick = i4 % 128;
            if (i4 % 2 == 0) {
                pending = Checks.requireNonNull(source.next());
                source.hasNext();
                throw null;
            }
            pending = Checks.requireNonNull(source.next());
            // Reports whether a partner exists; with source a, b, c this gives true, next returns
            // (a, b), then c is held and hasNext returns false.
            return source.hasNext();
        }
        int i2 = tock;
        int i3 = (i2 & 0x1a) + (i2 | 0x1a);
        int i4 = ~i3 + (i3 << 1);
        tick = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return true;
    }

    @Override
    public final Object next() {
        int i = tick;
        tock = (((i | 0x75) << 1) - (~i & 0x75 | i & ~0x75)) % 128;
        Pair<E, E> on = nextPair();
        int i1 = tock;
        int i2 = i1 & 0x65;
        int i3 = (i1 ^ 0x65 | i2) << 1;
        int i4 = -((i1 | 0x65) & ~i2);
        tick = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
        return on;
    }

    @Override
    public final void remove() {
        throw new IllegalStateException();
    }
}
