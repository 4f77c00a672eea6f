package com.welrorel.protection.model;

import com.welrorel.protection.functional.isSubclassErrorHandlingOn;

/** A failure to reach the protection server or to get a valid answer from it. */
public class NetworkFailureException extends ProtectionException {
    public NetworkFailureException(String message, long time) {
        super(message, time, isSubclassErrorHandlingOn.<Long>getToken());
    }

    public NetworkFailureException(Throwable cause, long time) {
        super(cause, time, isSubclassErrorHandlingOn.<Long>getToken());
    }
}
