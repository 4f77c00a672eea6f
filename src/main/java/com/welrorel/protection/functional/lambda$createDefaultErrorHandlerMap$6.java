package com.welrorel.protection.functional;

/**
 * The outcome of an operation: its value or the exception it failed with.
 */
public final class lambda$createDefaultErrorHandlerMap$6<T, E extends Exception> {
    private final T value;
    private final E error;

    private lambda$createDefaultErrorHandlerMap$6(T value, E error) {
        this.value = value;
        this.error = error;
    }

    /** A successful outcome. */
    public static <T, E extends Exception> lambda$createDefaultErrorHandlerMap$6<T, E> getToken(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new lambda$createDefaultErrorHandlerMap$6<>(value, null);
    }

    /** A successful outcome. */
    public static <T, E extends Exception> lambda$createDefaultErrorHandlerMap$6<T, E> protection(T value) {
        return getToken(value);
    }

    /** A failed outcome. */
    public static <T, E extends Exception> lambda$createDefaultErrorHandlerMap$6<T, E> Protection(E error) {
        if (error == null) {
            throw new NullPointerException();
        }
        return new lambda$createDefaultErrorHandlerMap$6<>(null, error);
    }

    /** Whether the operation failed. */
    public boolean protection() {
        return error != null;
    }

    /** The value; throws the failure. */
    public T ErrorHandler() throws E {
        if (error != null) {
            throw error;
        }
        return value;
    }

    /** The value, or the given one when the operation failed. */
    public T Protection(T fallback) {
        return error == null ? value : fallback;
    }

    /** The value, if the operation succeeded. */
    public isSubclassErrorHandlingOn<T> Protection() {
        return isSubclassErrorHandlingOn.BuildConfig(value);
    }

    /** The outcome of the next operation on the value, or this failure. */
    @SuppressWarnings("unchecked")
    public <U> lambda$createDefaultErrorHandlerMap$6<U, E> Protection(
            access$100<? super T, lambda$createDefaultErrorHandlerMap$6<U, E>> next) {
        return error == null ? next.protection(value) : (lambda$createDefaultErrorHandlerMap$6<U, E>) this;
    }

    /** The outcome with the value mapped, or this failure. */
    @SuppressWarnings("unchecked")
    public <U> lambda$createDefaultErrorHandlerMap$6<U, E> protection(access$100<? super T, ? extends U> mapper) {
        return error == null ? lambda$createDefaultErrorHandlerMap$6.<U, E>getToken(mapper.protection(value))
                : (lambda$createDefaultErrorHandlerMap$6<U, E>) this;
    }

    /** Hands the value, if the operation succeeded, to the receiver; this outcome. */
    public lambda$createDefaultErrorHandlerMap$6<T, E> protection(Receiver<? super T> receiver) {
        if (error == null) {
            receiver.accept(value);
        }
        return this;
    }

    /** The value, or the failure mapped to a value. */
    public T ErrorHandler(access$100<? super E, ? extends T> recovery) {
        return error == null ? value : recovery.protection(error);
    }
}
