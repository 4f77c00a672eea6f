package com.welrorel.protection.functional;

/** A function of two values. */
public interface ErrorHandler<A, B, C> {
    C getToken(A first, B second);
}
