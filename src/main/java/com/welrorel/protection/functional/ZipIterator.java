/*
 * Walks two iterators in lockstep, producing a Pair of their current elements on each next call.
 * hasNext is true only while both sources have elements, so the result is as long as the shorter
 * source, and leftover elements of the longer one are not read. remove forwards to both sources,
 * first then second.
 */
package com.welrorel.protection.functional;

import app.rx.ArithmeticHelper;

import com.welrorel.protection.model.Pair;

import java.util.Iterator;

public final class ZipIterator<E1, E2> implements Iterator {
    private static int tick = 1;
    private static int tock;
    private final Iterator<E1> first;
    private final Iterator<E2> second;

    private ZipIterator(Iterator<E1> first, Iterator<E2> second) {
        this.first = first;
        this.second = second;
    }

    private Pair<E1, E2> nextPair() {
        int tock = ZipIterator.tock;
        tick = ArithmeticHelper.combine(tock & 0x4b, ~-(-(tock | 0x4b)), 1, 128);
        // first.next() is evaluated before second.next(), so if first throws, second is not
        // advanced.
        Pair token = Pair.of(first.next(), second.next());
        int tock1 = ZipIterator.tock;
        int i = (tock1 & 0x5d) + (tock1 | 0x5d);
        tick = i % 128;
        if (i % 2 == 0) {
            int i1 = 57 / 0;
        }
        return token;
    }

    /**
     * Keeps the given iterators themselves, so advancing either source elsewhere shifts the
     * pairing.
     */
    public static <E1, E2> Iterator<Pair<E1, E2>> zip(Iterator<E1> first, Iterator<E2> second) {
        ZipIterator of = new ZipIterator<>(first, second);
        int tock = ZipIterator.tock;
        int i = (tock ^ 0x1e) + ((tock & 0x1e) << 1);
        tick = (~i + (i << 1)) % 128;
        return of;
    }

    @Override
    public final boolean hasNext() {
        int tock = ZipIterator.tock;
        int i = (tock ^ 0xb) + ((tock & 0xb) << 1);
        tick = i % 128;
        int i1 = i % 2;
        Iterator<E1> first = this.first;
        if (i1 == 0) {
            first.hasNext();
            throw null;
        }
        // Both sources must report an element; sources of 3 and 5 elements yield 3 pairs.
        if (first.hasNext() && second.hasNext()) {
            int tock1 = ZipIterator.tock;
            int combined = ArithmeticHelper.combine((tock1 | 0x5a) << 1, tock1 ^ 0x5a, 1, 128);
            tick = combined;
            int i2 = combined ^ 1;
            int i3 = (combined & 1) << 1;
            ZipIterator.tock = ((i2 & i3) + (i3 | i2)) % 128;
            return true;
        }
        int i2 = tick;
        ZipIterator.tock = (((i2 | 0x45) << 1) - (~i2 & 0x45 | i2 & ~0x45)) % 128;
        return false;
    }

    @Override
    public final Object next() {
        int tock = ZipIterator.tock;
        int i = tock & 0x2f;
        tick = (i + (tock ^ 0x2f | i)) % 128;
        Pair<E1, E2> on = nextPair();
        int i1 = tick + 103;
        ZipIterator.tock = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return on;
    }

    @Override
    public final void remove() {
        int tock = ZipIterator.tock;
        int i = tock & 0x33;
        int i1 = i - ~(tock ^ 0x33 | i) - 1;
        tick = i1 % 128;
        if (i1 % 2 == 0) {
            first.remove();
            second.remove();
            throw null;
        }
        // Each source removes the element it returned last, so this must follow a next call, as
        // Iterator.remove requires of each source.
        first.remove();
        second.remove();
        tick = (-2 - ~(ZipIterator.tock + 64)) % 128;
    }
}
