package com.welrorel.protection.functional;

/** Supplies a value on each call and may fail with the given exception. */
public interface lambda$protection$0<T, E extends Exception> {
    T protection() throws E;
}
