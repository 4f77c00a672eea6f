/*
 * Wraps a TimingRecorder and a supplier as a getToken supplier, deferring
 * removeErrorHandler.BuildConfig until getToken is called.
 */
package com.welrorel.protection.android;

import app.tango.o.TimingRecorder;

/** Reads the stored supplier's text through {@code removeErrorHandler.BuildConfig}, timed. */
final class InternalFailureException implements com.welrorel.protection.functional.setSubclassErrorHandlingOn {
    private final TimingRecorder tracer;
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn supplier;

    public InternalFailureException(TimingRecorder tracer, com.welrorel.protection.functional.setSubclassErrorHandlingOn supplier) {
        this.tracer = tracer;
        this.supplier = supplier;
    }

    @Override
    public final Object getToken() {
        // Each call runs removeErrorHandler.BuildConfig again with the same recorder and supplier;
        // no result is kept.
        return removeErrorHandler.BuildConfig(tracer, supplier);
    }
}
