package com.welrorel.protection.functional;

/** Finds elements of iterables. */
public final class protection {
    private protection() {
    }

    /** The first element the predicate accepts, if any. */
    public static <T> isSubclassErrorHandlingOn<T> protection(Iterable<? extends T> iterable, access$100<? super T, Boolean> predicate) {
        for (T element : iterable) {
            if (predicate.protection(element)) {
                return isSubclassErrorHandlingOn.BuildConfig(element);
            }
        }
        return isSubclassErrorHandlingOn.getToken();
    }
}
