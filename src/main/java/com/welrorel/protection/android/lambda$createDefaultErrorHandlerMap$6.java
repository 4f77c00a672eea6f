package com.welrorel.protection.android;

import app.tango.support.BlockingValue;

/**
 * Runnable that passes the stored {@code CheckRunner} and callback to
 * {@code CheckRunner.completeSecond}.
 */
final class lambda$createDefaultErrorHandlerMap$6 implements Runnable {
    private final CheckRunner getToken;
    private final BlockingValue Protection;

    public lambda$createDefaultErrorHandlerMap$6(CheckRunner blockingGetToken, BlockingValue callback) {
        this.getToken = blockingGetToken;
        this.Protection = callback;
    }

    @Override
    public final void run() {
        // This has the same shape as isSubclassErrorHandlingOn but calls
        // CheckRunner.completeSecond, with the pair bound at construction.
        CheckRunner.completeSecond(getToken, Protection);
    }
}
