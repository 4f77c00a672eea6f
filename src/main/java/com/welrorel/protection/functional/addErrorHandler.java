package com.welrorel.protection.functional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Joins iterables into one. */
public final class addErrorHandler {
    private addErrorHandler() {
    }

    /** The elements of each iterable in turn. */
    @SafeVarargs
    public static <T> Iterable<T> Protection(Iterable<? extends T>... iterables) {
        return protection(Arrays.asList(iterables));
    }

    /** The elements of each inner iterable in turn. */
    public static <T> Iterable<T> protection(Iterable<? extends Iterable<? extends T>> iterables) {
        List<T> all = new ArrayList<>();
        for (Iterable<? extends T> iterable : iterables) {
            for (T element : iterable) {
                all.add(element);
            }
        }
        return all;
    }
}
