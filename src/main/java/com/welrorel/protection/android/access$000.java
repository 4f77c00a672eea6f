/*
 * Defers removeErrorHandler.getToken$b519d87 behind the argument-less lambda$protection$0
 * interface. The recorder and target are fixed at construction, and each protection call runs it
 * again with them.
 */
package com.welrorel.protection.android;

import app.tango.o.TimingRecorder;

/** Runs {@code removeErrorHandler.getToken$b519d87} for the stored recorder and target. */
final class access$000 implements com.welrorel.protection.functional.lambda$protection$0 {
    private final TimingRecorder tracer;
    private final Object target;

    public access$000(TimingRecorder tracer, Object target) {
        this.tracer = tracer;
        this.target = target;
    }

    @Override
    public final Object protection() {
        return removeErrorHandler.getToken$b519d87(tracer, target);
    }
}
