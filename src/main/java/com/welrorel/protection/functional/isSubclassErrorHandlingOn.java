package com.welrorel.protection.functional;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A value that may be missing; it iterates over its value, if any.
 */
public final class isSubclassErrorHandlingOn<T> implements Iterable<T> {
    private static final isSubclassErrorHandlingOn<?> EMPTY = new isSubclassErrorHandlingOn<>(null);

    private final T value;

    private isSubclassErrorHandlingOn(T value) {
        this.value = value;
    }

    /** The missing value. */
    @SuppressWarnings("unchecked")
    public static <T> isSubclassErrorHandlingOn<T> getToken() {
        return (isSubclassErrorHandlingOn<T>) EMPTY;
    }

    /** A present value; null is refused. */
    public static <T> isSubclassErrorHandlingOn<T> Protection(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new isSubclassErrorHandlingOn<>(value);
    }

    /** A present value, or the missing one for null. */
    public static <T> isSubclassErrorHandlingOn<T> BuildConfig(T value) {
        return value == null ? isSubclassErrorHandlingOn.<T>getToken() : new isSubclassErrorHandlingOn<>(value);
    }

    /** Whether the value is present. */
    public boolean Protection() {
        return value != null;
    }

    /** Whether the value is missing. */
    public boolean protection() {
        return value == null;
    }

    /** The value; fails when it is missing. */
    public T BuildConfig() {
        if (value == null) {
            throw new NoSuchElementException();
        }
        return value;
    }

    /** The value, or null when it is missing. */
    public T ErrorHandler() {
        return value;
    }

    /** The value, or the given one when it is missing. */
    public T protection(T other) {
        return value != null ? value : other;
    }

    /** Hands the value, if present, to the receiver. */
    public void protection(Receiver<? super T> receiver) {
        if (value != null) {
            receiver.accept(value);
        }
    }

    /** The value mapped, if present. */
    public <U> isSubclassErrorHandlingOn<U> Protection(access$100<? super T, ? extends U> mapper) {
        return value == null ? isSubclassErrorHandlingOn.<U>getToken() : BuildConfig((U) mapper.protection(value));
    }

    /** The value mapped to another value that may be missing, if present. */
    public <U> isSubclassErrorHandlingOn<U> ErrorHandler(access$100<? super T, isSubclassErrorHandlingOn<U>> mapper) {
        return value == null ? isSubclassErrorHandlingOn.<U>getToken() : mapper.protection(value);
    }

    /** This value if present, else the value the supplier gives. */
    public isSubclassErrorHandlingOn<T> getToken(setSubclassErrorHandlingOn<isSubclassErrorHandlingOn<T>> other) {
        return value != null ? this : other.getToken();
    }

    @Override
    public Iterator<T> iterator() {
        return value == null ? Collections.<T>emptyIterator() : Collections.singletonList(value).iterator();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof isSubclassErrorHandlingOn
                && (value == null ? ((isSubclassErrorHandlingOn<?>) other).value == null
                : value.equals(((isSubclassErrorHandlingOn<?>) other).value));
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }
}
