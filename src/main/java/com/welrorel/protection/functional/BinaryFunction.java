package com.welrorel.protection.functional;

/** A function of two values. */
public interface BinaryFunction<A, B, C> {
    C apply(A first, B second);
}
