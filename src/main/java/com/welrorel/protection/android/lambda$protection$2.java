package com.welrorel.protection.android;

import android.content.Context;

import app.tango.o.TimingRecorder;

/**
 * Supplier that returns the result of {@code removeErrorHandler.getToken} for the stored
 * {@code TimingRecorder} and {@code Context}.
 */
final class lambda$protection$2 implements com.welrorel.protection.functional.lambda$protection$0 {
    private final TimingRecorder ErrorHandler;
    private final Context Protection;

    public lambda$protection$2(TimingRecorder config, Context context) {
        this.ErrorHandler = config;
        this.Protection = context;
    }

    @Override
    public final Object protection() {
        // Each call runs removeErrorHandler.getToken with the config and then the context; unlike
        // d$a15, it targets getToken rather than BuildConfig.
        return removeErrorHandler.getToken(ErrorHandler, Protection);
    }
}
