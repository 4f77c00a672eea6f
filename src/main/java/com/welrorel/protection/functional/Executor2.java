package com.welrorel.protection.functional;

/** Applies a function to a value. */
public interface Executor2<A, B> {
    B apply(A value);
}
