package com.welrorel.protection.model;

/**
 * A value with the time it was obtained and how long it stays valid, in milliseconds of the
 * client's clock.
 */
public final class lambda$handleToken$5<T> {
    private final T value;
    public final long Protection;
    public final long ErrorHandler;

    public lambda$handleToken$5(T value, long obtainedAt, long validMillis) {
        this.value = value;
        this.Protection = obtainedAt;
        this.ErrorHandler = validMillis;
    }

    /** The value. */
    public T getToken() {
        return value;
    }

    /** Whether the value is still valid at the given time. */
    public boolean BuildConfig(long now) {
        return remainingMillis(now) > 0L;
    }

    /** How many milliseconds the value stays valid after the given time. */
    public long remainingMillis(long now) {
        return Protection + ErrorHandler - now;
    }

    /** Another value with the same validity. */
    public <U> lambda$handleToken$5<U> withValue(U other) {
        return new lambda$handleToken$5<>(other, Protection, ErrorHandler);
    }
}
