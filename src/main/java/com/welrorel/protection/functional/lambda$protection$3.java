/*
 * The three factories wrap a throwing function, a throwing supplier and a throwing two-argument
 * function as non-throwing ones that return an outcome. All three catch in the same way and send
 * the exception to the shared failure helper, so the rule that sorts exceptions lives in one
 * place. The type token is captured when the wrapper is built and checked on each call.
 */
package com.welrorel.protection.functional;

/**
 * Turns operations that may fail into ones that give an outcome: a failure of the given exception
 * type becomes a failed outcome, any other checked failure is rethrown wrapped in a
 * RuntimeException, and unchecked ones pass through.
 */
public final class lambda$protection$3 {
    private lambda$protection$3() {
    }

    /**
     * Example: with type IOException, a function that throws FileNotFoundException gives a failed
     * outcome because it is a subclass, while an InterruptedException is rethrown wrapped in a
     * RuntimeException.
     */
    public static <A, B, E extends Exception> access$100<A, lambda$createDefaultErrorHandlerMap$6<B, E>> Protection(
            final lambda$protection$4<? super A, ? extends B, ?> function, final Class<E> type) {
        return new access$100<A, lambda$createDefaultErrorHandlerMap$6<B, E>>() {
            @Override
            public lambda$createDefaultErrorHandlerMap$6<B, E> protection(A input) {
                try {
                    // A null result makes getToken throw NullPointerException inside the try, so
                    // it reaches failure: it becomes a failed outcome only if type accepts
                    // NullPointerException, and otherwise it is rethrown.
                    return lambda$createDefaultErrorHandlerMap$6.getToken((B) function.BuildConfig(input));
                } catch (Exception e) {
                    return failure(type, e);
                }
            }
        };
    }

    public static <T, E extends Exception> setSubclassErrorHandlingOn<lambda$createDefaultErrorHandlerMap$6<T, E>> protection(
            final lambda$protection$0<? extends T, ?> supplier, final Class<E> type) {
        return new setSubclassErrorHandlingOn<lambda$createDefaultErrorHandlerMap$6<T, E>>() {
            @Override
            public lambda$createDefaultErrorHandlerMap$6<T, E> getToken() {
                try {
                    return lambda$createDefaultErrorHandlerMap$6.getToken((T) supplier.protection());
                } catch (Exception e) {
                    return failure(type, e);
                }
            }
        };
    }

    public static <T, E extends Exception> setSubclassErrorHandlingOn<lambda$createDefaultErrorHandlerMap$6<T, E>> BuildConfig(
            final lambda$protection$0<? extends T, ?> supplier, final Class<E> type) {
        // Same as protection; both names give the same wrapper.
        return protection(supplier, type);
    }

    public static <A, B, T, E extends Exception> ErrorHandler<A, B, lambda$createDefaultErrorHandlerMap$6<T, E>> getToken(
            final ThrowingBiFunction<? super A, ? super B, ? extends T, ?> function, final Class<E> type) {
        return new ErrorHandler<A, B, lambda$createDefaultErrorHandlerMap$6<T, E>>() {
            @Override
            public lambda$createDefaultErrorHandlerMap$6<T, E> getToken(A first, B second) {
                try {
                    return lambda$createDefaultErrorHandlerMap$6.getToken((T) function.apply(first, second));
                } catch (Exception e) {
                    return failure(type, e);
                }
            }
        };
    }

    private static <T, E extends Exception> lambda$createDefaultErrorHandlerMap$6<T, E> failure(Class<E> type, Exception e) {
        // isInstance also matches subclasses, and cast gives the failed outcome its generic
        // exception type without an unchecked cast.
        if (type.isInstance(e)) {
            return lambda$createDefaultErrorHandlerMap$6.Protection(type.cast(e));
        }
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        throw new RuntimeException(e);
    }
}
