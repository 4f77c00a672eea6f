package com.welrorel.protection.functional;

/** A function from one value to another. */
public interface access$100<A, B> {
    B protection(A input);
}
