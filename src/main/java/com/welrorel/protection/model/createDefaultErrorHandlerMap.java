package com.welrorel.protection.model;

import com.welrorel.protection.functional.isSubclassErrorHandlingOn;

/**
 * What the device information is gathered for: the device checks, the details of the connection
 * the challenge came over, and the challenge.
 */
public final class createDefaultErrorHandlerMap {
    public final getToken protection;
    public final isSubclassErrorHandlingOn<?> BuildConfig;
    public final protection challenge;

    public createDefaultErrorHandlerMap(getToken checks, isSubclassErrorHandlingOn<?> connectionDetails,
            protection challenge) {
        this.protection = checks;
        this.BuildConfig = connectionDetails;
        this.challenge = challenge;
    }
}
