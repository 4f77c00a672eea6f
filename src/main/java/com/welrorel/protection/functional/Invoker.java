package com.welrorel.protection.functional;

import app.rx.ArithmeticHelper;

/**
 * Applies a throwing function to one value and returns the result. Runtime exceptions pass through
 * unchanged, checked ones are wrapped in RuntimeException, and the static guard and state fields
 * are rewritten before and after the call.
 */
public final class Invoker {

    public static <F, T, E extends Exception> T invoke(final ThrowingFunction<? super F, T, E> function,
                                                       final F value) {
        int current = state;
        guard = ArithmeticHelper.combine((current | 0x42) << 1, current ^ 0x42, 1, 128);
        Object pre;
        try {
            pre = function.apply(value);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        int counter = guard;
        state = ArithmeticHelper.combine((counter ^ 0x57 | counter & 0x57) << 1,
                ~-(~counter & 0x57 | counter & ~0x57), 1, 128);
        // Because T is erased, this cast checks nothing here; a value of the wrong type fails only
        // where the caller uses it.
        return (T) pre;
    }

    private static int guard = 0;
    private static int state = 1;
}
