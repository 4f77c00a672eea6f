/*
 * Eager map and filter helpers over iterables: each walks its input once, in order, and returns a
 * new ArrayList rather than a lazy view, so later changes to the source are not seen in the
 * result.
 */
package com.welrorel.protection.functional;

import java.util.ArrayList;
import java.util.List;

/** Maps and filters iterables. */
public final class createDefaultErrorHandlerMap {
    private createDefaultErrorHandlerMap() {
    }

    /** Each element mapped. */
    public static <A, B> Iterable<B> Protection(access$100<? super A, ? extends B> mapper, Iterable<? extends A> iterable) {
        List<B> mapped = new ArrayList<>();
        for (A element : iterable) {
            mapped.add(mapper.protection(element));
        }
        return mapped;
    }

    /** Each element of the array mapped. */
    public static <A, B> Iterable<B> Protection(access$100<? super A, ? extends B> mapper, A[] array) {
        // Arrays.asList wraps the array without copying it, so the mapped elements keep the
        // array's order.
        return Protection(mapper, java.util.Arrays.asList(array));
    }

    /** The elements the predicate accepts. */
    public static <T> Iterable<T> getToken(access$100<? super T, Boolean> predicate, Iterable<? extends T> iterable) {
        List<T> kept = new ArrayList<>();
        for (T element : iterable) {
            // The Boolean result is unboxed, so a predicate that returns null throws
            // NullPointerException.
            if (predicate.protection(element)) {
                kept.add(element);
            }
        }
        return kept;
    }
}
