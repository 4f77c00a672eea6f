package com.welrorel.protection.functional;

/** A function that may fail with the given exception. */
public interface ThrowingFunction<A, B, E extends Exception> {
    B apply(A input) throws E;
}
