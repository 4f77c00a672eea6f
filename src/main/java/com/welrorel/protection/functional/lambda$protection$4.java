package com.welrorel.protection.functional;

/** A function that may fail with the given exception. */
public interface lambda$protection$4<A, B, E extends Exception> {
    B BuildConfig(A input) throws E;
}
