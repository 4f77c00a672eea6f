package com.welrorel.protection.functional;

/** Applies a function that may fail; a checked failure is rethrown wrapped in a RuntimeException. */
public final class lambda$handleToken$5 {
    private lambda$handleToken$5() {
    }

    public static <A, B, E extends Exception> B Protection(lambda$protection$4<? super A, ? extends B, E> function, A value) {
        try {
            return function.BuildConfig(value);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
