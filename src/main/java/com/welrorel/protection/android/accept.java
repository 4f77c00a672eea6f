/*
 * Defers removeErrorHandler.protection behind the argument-less lambda$protection$0 interface;
 * each protection call runs it anew with the one recorder given at construction.
 */
package com.welrorel.protection.android;

import app.tango.o.TimingRecorder;

/** Runs {@code removeErrorHandler.protection} for the stored recorder. */
final class accept implements com.welrorel.protection.functional.lambda$protection$0 {
    private final TimingRecorder tracer;

    public accept(TimingRecorder tracer) {
        this.tracer = tracer;
    }

    @Override
    public final Object protection() {
        return removeErrorHandler.protection(tracer);
    }
}
