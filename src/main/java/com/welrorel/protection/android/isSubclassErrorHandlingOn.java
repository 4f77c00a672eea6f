package com.welrorel.protection.android;

import app.tango.util.TokenCallback;

/**
 * Runnable that passes the stored {@code blockingGetToken} and callback to
 * {@code blockingGetToken.protection}.
 */
final class isSubclassErrorHandlingOn implements Runnable {
    private final blockingGetToken BuildConfig;
    private final TokenCallback Protection;

    public isSubclassErrorHandlingOn(blockingGetToken tokenSdk, TokenCallback callback) {
        this.BuildConfig = tokenSdk;
        this.Protection = callback;
    }

    @Override
    public final void run() {
        // run takes no arguments, so the instance and the callback are fixed when this object is
        // built.
        blockingGetToken.protection(BuildConfig, Protection);
    }
}
