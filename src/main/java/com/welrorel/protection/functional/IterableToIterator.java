/*
 * Adapts any Iterable to its iterator as a stateless function; the single shared INSTANCE serves
 * every caller.
 */
package com.welrorel.protection.functional;

/** The iterator of an iterable. */
final class IterableToIterator implements Executor2<Iterable<?>, java.util.Iterator<?>> {
    static final IterableToIterator INSTANCE = new IterableToIterator();

    @Override
    public java.util.Iterator<?> apply(Iterable<?> iterable) {
        // A null iterable throws NullPointerException here.
        return iterable.iterator();
    }
}
