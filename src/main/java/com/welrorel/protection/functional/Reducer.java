package com.welrorel.protection.functional;

/** Folds one more element into an accumulated value. */
public interface Reducer<A, E, R> {
    R apply(A accumulator, E element);
}
