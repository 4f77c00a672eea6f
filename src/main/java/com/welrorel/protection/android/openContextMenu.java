package com.welrorel.protection.android;

import android.content.Context;

import app.tango.o.TimingRecorder;

/**
 * Supplier that returns the result of {@code removeErrorHandler.protection} for the stored
 * {@code TimingRecorder} and {@code Context}.
 */
final class openContextMenu implements com.welrorel.protection.functional.setSubclassErrorHandlingOn {
    private final TimingRecorder ErrorHandler;
    private final Context protection;

    public openContextMenu(TimingRecorder config, Context context) {
        this.ErrorHandler = config;
        this.protection = context;
    }

    @Override
    public final Object getToken() {
        // This takes the same pair as d$a15 but goes through setSubclassErrorHandlingOn and calls
        // removeErrorHandler.protection, recomputing on every call.
        return removeErrorHandler.protection(ErrorHandler, protection);
    }
}
