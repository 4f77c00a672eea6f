/*
 * Failure type for errors inside the client; it passes the failure time and an optional retry
 * delay on to the shared base class.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.isSubclassErrorHandlingOn;

/** A failure inside the protection client. */
public class InternalFailureException extends ProtectionException {
    public InternalFailureException(Throwable cause, long time) {
        // When no delay is given, the retry delay is the missing value, never null.
        this(cause, time, isSubclassErrorHandlingOn.<Long>getToken());
    }

    public InternalFailureException(Throwable cause, long time, isSubclassErrorHandlingOn<Long> retryDelayMillis) {
        super(cause, time, retryDelayMillis);
    }
}
