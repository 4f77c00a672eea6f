package com.welrorel.protection.android;

import app.tango.util.TokenCallback;

/**
 * Runnable that passes the stored {@code blockingGetToken} and callback to
 * {@code blockingGetToken.getToken}.
 */
final class lambda$createDefaultErrorHandlerMap$6 implements Runnable {
    private final blockingGetToken getToken;
    private final TokenCallback Protection;

    public lambda$createDefaultErrorHandlerMap$6(blockingGetToken blockingGetToken, TokenCallback callback) {
        this.getToken = blockingGetToken;
        this.Protection = callback;
    }

    @Override
    public final void run() {
        // This has the same shape as isSubclassErrorHandlingOn but calls
        // blockingGetToken.getToken, with the pair bound at construction.
        blockingGetToken.getToken(getToken, Protection);
    }
}
