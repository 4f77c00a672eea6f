package com.welrorel.protection.model;

import com.welrorel.protection.functional.isSubclassErrorHandlingOn;

/**
 * A failure of the protection client: when it happened and, if the server said so, after how many
 * milliseconds to try again.
 */
public class ProtectionException extends Exception {
    public final long BuildConfig;
    public final isSubclassErrorHandlingOn<Long> protection;

    public ProtectionException(String message, long time, isSubclassErrorHandlingOn<Long> retryDelayMillis) {
        super(message);
        this.BuildConfig = time;
        this.protection = retryDelayMillis;
    }

    public ProtectionException(Throwable cause, long time, isSubclassErrorHandlingOn<Long> retryDelayMillis) {
        super(cause);
        this.BuildConfig = time;
        this.protection = retryDelayMillis;
    }
}
