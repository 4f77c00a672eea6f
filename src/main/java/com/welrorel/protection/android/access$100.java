/*
 * Defers removeErrorHandler.Protection for the captured recorder and context behind the functional
 * package's argument-less lambda$protection$0 interface, running it anew on each call; this class
 * is distinct from the functional package's access$100 interface.
 */
package com.welrorel.protection.android;

import android.content.Context;

import app.tango.o.TimingRecorder;

/** Runs {@code removeErrorHandler.Protection} for the stored recorder and context. */
final class access$100 implements com.welrorel.protection.functional.lambda$protection$0 {
    private final TimingRecorder tracer;
    private final Context context;

    public access$100(TimingRecorder tracer, Context context) {
        this.tracer = tracer;
        this.context = context;
    }

    @Override
    public final Object protection() {
        return removeErrorHandler.Protection(tracer, context);
    }
}
