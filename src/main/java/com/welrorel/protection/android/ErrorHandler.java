package com.welrorel.protection.android;

/** Handles an error thrown while a token is fetched; true when it was handled. */
public interface ErrorHandler {
    boolean handleError(Throwable error);
}
