/*
 * Wraps a stored recorder and content resolver as a value supplier, so callers can ask for the
 * reading later without holding either object.
 */
package com.welrorel.protection.android;

import android.content.ContentResolver;

import app.tango.o.TimingRecorder;

/** Reads, on each call, the secure setting through {@code removeErrorHandler.BuildConfig}. */
final class valueOf implements com.welrorel.protection.functional.setSubclassErrorHandlingOn {
    private final TimingRecorder tracer;
    private final ContentResolver resolver;

    public valueOf(TimingRecorder tracer, ContentResolver resolver) {
        this.tracer = tracer;
        this.resolver = resolver;
    }

    @Override
    public final Object getToken() {
        // No result is cached, so each call repeats the read with the same two stored objects.
        return removeErrorHandler.BuildConfig(tracer, resolver);
    }
}
