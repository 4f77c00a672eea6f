package com.welrorel.protection.android;

import app.tango.o.TimingRecorder;

/** Counts, on each call, the loaded classes through {@code removeErrorHandler.BuildConfig}. */
final class unregisterForContextMenu implements com.welrorel.protection.functional.setSubclassErrorHandlingOn {
    private final TimingRecorder tracer;

    public unregisterForContextMenu(TimingRecorder tracer) {
        this.tracer = tracer;
    }

    @Override
    public final Object getToken() {
        return removeErrorHandler.BuildConfig(tracer);
    }
}
