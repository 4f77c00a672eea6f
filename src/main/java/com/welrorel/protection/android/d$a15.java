package com.welrorel.protection.android;

import android.content.Context;

import app.tango.o.TimingRecorder;

/**
 * Supplier that returns the result of {@code removeErrorHandler.BuildConfig} for the stored
 * {@code TimingRecorder} and {@code Context}.
 */
final class d$a15 implements com.welrorel.protection.functional.lambda$protection$0 {
    private final TimingRecorder Protection;
    private final Context protection;

    public d$a15(TimingRecorder config, Context context) {
        this.Protection = config;
        this.protection = context;
    }

    @Override
    public final Object protection() {
        // Each call runs removeErrorHandler.BuildConfig again with the stored config and context,
        // and nothing is cached here.
        return removeErrorHandler.BuildConfig(Protection, protection);
    }
}
