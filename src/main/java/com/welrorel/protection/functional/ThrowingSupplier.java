package com.welrorel.protection.functional;

/** Supplies a value and may fail with the given exception. */
public interface ThrowingSupplier<T, E extends Exception> {
    T get() throws E;
}
