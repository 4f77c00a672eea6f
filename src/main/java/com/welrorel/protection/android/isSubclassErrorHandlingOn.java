package com.welrorel.protection.android;

import app.tango.support.BlockingValue;

/**
 * Runnable that passes the stored {@code CheckRunner} and callback to
 * {@code CheckRunner.completeFirst}.
 */
final class isSubclassErrorHandlingOn implements Runnable {
    private final CheckRunner BuildConfig;
    private final BlockingValue Protection;

    public isSubclassErrorHandlingOn(CheckRunner tokenSdk, BlockingValue callback) {
        this.BuildConfig = tokenSdk;
        this.Protection = callback;
    }

    @Override
    public final void run() {
        // run takes no arguments, so the instance and the callback are fixed when this object is
        // built.
        CheckRunner.completeFirst(BuildConfig, Protection);
    }
}
