/*
 * Defers removeErrorHandler.ErrorHandler behind the argument-less lambda$protection$0 interface,
 * capturing the recorder and context at construction.
 */
package com.welrorel.protection.android;

import android.content.Context;

import app.tango.o.TimingRecorder;

/** Runs {@code removeErrorHandler.ErrorHandler} for the stored recorder and context. */
final class Receiver implements com.welrorel.protection.functional.lambda$protection$0 {
    private final TimingRecorder tracer;
    private final Context context;

    public Receiver(TimingRecorder tracer, Context context) {
        this.tracer = tracer;
        this.context = context;
    }

    @Override
    public final Object protection() {
        // Runs again on every call with the same two values; nothing is kept.
        return removeErrorHandler.ErrorHandler(tracer, context);
    }
}
