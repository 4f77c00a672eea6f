package com.welrorel.protection.functional;

/** A function of two values that may fail with the given exception. */
public interface ThrowingBiFunction<A, B, C, E extends Exception> {
    C apply(A first, B second) throws E;
}
