package com.welrorel.protection.model;

/** The key the client sends with each request for a challenge. */
public final class removeErrorHandler {
    public final String ErrorHandler;

    public removeErrorHandler(String key) {
        this.ErrorHandler = key;
    }
}
