/*
 * Turns throwing suppliers, functions and bi-functions into Result values. Each call path runs the
 * user code, wraps a normal return with Result.success, and passes a thrown exception to
 * toResultRuntime or toResult. Those two build Result.failure only when the exception is an
 * instance of the given class, and otherwise let it escape. create, deferred, bindFunction and
 * bindBiFunction return holder objects that keep the call and the class for later, and
 * DeferredResult comes back through resolve. The static state and position counters are read and
 * rewritten on every pass.
 */
package com.welrorel.protection.functional;

import app.rx.ArithmeticHelper;

public final class ResultFactory {


    private static int state = 1;
    private static int position = 0;

    public static <T, E extends Exception> ValueSource<Result<T, E>> create(final ThrowingSupplier<T, E> source, final Class<E> clazz) {
        DeferredResult r = new DeferredResult(source, clazz);
        // For example, state 1 gives next 18, so position becomes 18 and the even branch is taken.
        int next = state + 17;
        position = next % 128;
        if (next % 2 != 0) {
            int trap = 5 / 0;
        }
        return r;
    }

    public static Result resolve(final ThrowingSupplier source, final Class clazz) {
        return tryResolve(source, clazz);
    }

    private static Result tryGet(final ThrowingSupplier source, final Class clazz) {
        int current = state;
        int masked = current & 0x71;
        position = ArithmeticHelper.combine((current ^ 0x71 | masked) << 1, ~-((current | 0x71) & ~masked), 1, 128);
        Result result;
        try {
            // The supplier runs here once per call, and its return value goes straight into
            // Result.success.
            result = Result.success(source.get());
        } catch (RuntimeException e) {
            return toResultRuntime(clazz, e);
        } catch (Exception e) {
            return toResult(clazz, e);
        }
        int after = state;
        int sum = (after ^ 0x2a) + ((after & 0x2a) << 1);
        // sum equals state + 0x2a, and ~sum + 2*sum is sum - 1, so position becomes (state + 41) %
        // 128; state 1 gives 42.
        position = (~sum + (sum << 1)) % 128;
        return result;
    }

    public static Result fetch(final ThrowingSupplier source,
                               final Class clazz) {
        return tryGet(source, clazz);
    }


    private static Result attemptInternal(final ThrowingBiFunction function,
                                          final Class clazz,
                                          final Object a,
                                          final Object b) {
        int current = state;
        int masked = current & 0x75;
        int combined = -(-(current ^ 0x75 | masked));
        // combined is current | 0x75, and adding it to current & 0x75 totals current + 0x75; state
        // 1 gives 118, an even next, so the plain return below is reached.
        int next = (masked ^ combined) + ((combined & masked) << 1);
        position = next % 128;
        int parity = next % 2;
        try {
            if (parity != 0) {
                Result.success(function.apply(a, b));
                throw null;
            }
            return Result.success(function.apply(a, b));
        } catch (RuntimeException e) {
            return toResultRuntime(clazz, e);
        } catch (Exception e) {
            return toResult(clazz, e);
        }
    }

    public static Result attempt(final ThrowingBiFunction function,
                                 final Class clazz,
                                 final Object a,
                                 final Object b) {
        return attemptInternal(function, clazz, a, b);
    }

    private static Result tryWith(final ThrowingFunction function,
                                  final Class clazz,
                                  final Object a) {
        int current = position;
        int doubled = (current ^ 0x13 | current & 0x13) << 1;
        int negated = -(~current & 0x13 | current & ~0x13);
        // doubled + negated is 2(current | 0x13) - (current ^ 0x13), which equals current + 0x13;
        // position 0 gives next 19 and state 19.
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        state = next % 128;
        int parity = next % 2;
        Result result;
        try {
            if (parity == 0) {
                Result.success(function.apply(a));
                throw null;
            }
            result = Result.success(function.apply(a));
        } catch (RuntimeException e) {
            return toResultRuntime(clazz, e);
        } catch (Exception e) {
            return toResult(clazz, e);
        }
        // position is set only after a successful call; the failure paths return early and leave
        // the counters to toResult or toResultRuntime.
        position = (state + 107) % 128;
        return result;
    }


    public static Result fetchWith(final ThrowingFunction function,
                                   final Class clazz,
                                   final Object a) {
        return tryWith(function, clazz, a);
    }

    private static <T, E extends Exception> Result<T, E> toResult(final Class<E> clazz, final Throwable e) {
        int current = position;
        // The expression reduces to position + 0x4e - 1, so position 0 makes state 77.
        state = (-2 - ~((current & 0x4e) + (current | 0x4e))) % 128;
        // A failure is kept only for instances of clazz or its subclasses. With IOException.class,
        // a FileNotFoundException becomes a failure, while any other checked exception is wrapped
        // in RuntimeException and thrown.
        if (!clazz.isAssignableFrom(e.getClass())) {
            throw new RuntimeException(e);
        }
        int after = state;
        // next is state + 0x78 - 1; state 77 gives 196, and 196 % 128 is 68, which is even.
        int next = (after & 0x78) + (after | 0x78) - 1;
        position = next % 128;
        if (next % 2 != 0) {
            Result.failure((Exception) e);
            throw null;
        }
        Result result = Result.failure((Exception) e);
        int last = position;
        state = ((last & 0x5b) + (last | 0x5b)) % 128;
        return result;
    }

    private static <T, E extends Exception> Result<T, E> toResultRuntime(final Class<E> clazz, final RuntimeException e) {
        int current = state;
        int low = current & 0x15;
        int high = (current | 0x15) & ~low;
        int doubled = -(-(low << 1));
        // high is current ^ 0x15 and doubled is twice current & 0x15, so their sum is state +
        // 0x15.
        position = ((high ^ doubled) + ((high & doubled) << 1)) % 128;
        // A runtime exception outside clazz is rethrown as itself, not wrapped. With
        // IllegalArgumentException.class, a NumberFormatException still becomes a failure because
        // it is a subclass.
        if (!clazz.isAssignableFrom(e.getClass())) {
            throw e;
        }
        int after = state;
        int flipped = after ^ 0x63;
        int shifted = (after & 0x63 | flipped) << 1;
        int negated = -flipped;
        position = ((shifted & negated) + (shifted | negated)) % 128;
        Result result = Result.failure(e);
        int last = position;
        int twice = (last ^ 0x29 | last & 0x29) << 1;
        int minus = -(~last & 0x29 | last & ~0x29);
        // twice and minus add up to last + 0x29, so state becomes (position + 0x29) % 128.
        int next = (twice ^ minus) + ((minus & twice) << 1);
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    // Like tryGet, but an ExceptionInInitializerError is turned into a result from its cause.
    private static Result tryResolve(final ThrowingSupplier source, final Class clazz) {
        int current = state;
        position = ArithmeticHelper.combine(current & ~0xb | ~current & 0xb, ~((current & 0xb) << 1), 1, 128);
        Result result;
        try {
            result = Result.success(source.get());
        } catch (RuntimeException e) {
            return toResultRuntime(clazz, e);
        } catch (Exception e) {
            return toResult(clazz, e);
        } catch (ExceptionInInitializerError e) {
            final Throwable cause = e.getCause();
            if (cause == null) {
                throw e;
            }
            // The cause goes through toResult even when it is a RuntimeException, so a runtime
            // cause outside clazz is thrown wrapped in RuntimeException rather than as itself.
            Result failure = toResult(clazz, cause);
            int after = state;
            int low = after & 0xd;
            int high = after | 0xd;
            // low + high equals state + 0xd.
            int next = (low ^ high) + ((high & low) << 1);
            position = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return failure;
        }
        int last = position;
        // The expression equals position + 0x77.
        state = (((last ^ 0x77 | last & 0x77) << 1) - (~last & 0x77 | last & ~0x77)) % 128;
        return result;
    }


    public static <T, E extends Exception> ValueSource<Result<T, E>> deferred(final ThrowingSupplier<T, E> source,
                                                                              final Class<E> clazz) {
        ClassBoundLazy supplier = new ClassBoundLazy(source, clazz);
        int current = position;
        // next reduces to position + 0x38 - 1; position 0 gives 55, which is odd, so the holder is
        // returned.
        int next = ((current | 0x38) << 1) - (current ^ 0x38) - 1;
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return supplier;
    }

    public static <A, B, T, E extends Exception> BinaryFunction<A, B, Result<T, E>> bindBiFunction(final ThrowingBiFunction<A, B, T, E> function,
                                                                                                     final Class<E> clazz) {
        BoundFunction bound = new BoundFunction(function, clazz);
        int current = position;
        // The expression equals position + 0x21, so position 0 makes state 33.
        state = (((current | 0x21) << 1) - (current ^ 0x21)) % 128;
        return bound;
    }

    public static <F, T, E extends Exception> Executor2<F, Result<T, E>> bindFunction(final ThrowingFunction<F, T, E> function,
                                                                                      final Class<E> clazz) {
        ClassBoundFunction bound = new ClassBoundFunction(function, clazz);
        // -2 - ~x is x - 1, so next is position + 93; position 0 gives 93.
        int next = -2 - ~(position + 94);
        state = next % 128;
        if (next % 2 == 0) {
            int trap = 49 / 0;
        }
        return bound;
    }
}
