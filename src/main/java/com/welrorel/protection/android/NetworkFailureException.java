/*
 * Wraps a TimingRecorder and a supplier as a getToken supplier, deferring
 * removeErrorHandler.getToken until getToken is called.
 */
package com.welrorel.protection.android;

import app.tango.o.TimingRecorder;

/** Reads the stored supplier's text through {@code removeErrorHandler.getToken}, timed. */
final class NetworkFailureException implements com.welrorel.protection.functional.setSubclassErrorHandlingOn {
    private final TimingRecorder tracer;
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn supplier;

    public NetworkFailureException(TimingRecorder tracer, com.welrorel.protection.functional.setSubclassErrorHandlingOn supplier) {
        this.tracer = tracer;
        this.supplier = supplier;
    }

    @Override
    public final Object getToken() {
        // Each call runs it again with the same recorder and supplier; no result is kept.
        return removeErrorHandler.getToken(tracer, supplier);
    }
}
