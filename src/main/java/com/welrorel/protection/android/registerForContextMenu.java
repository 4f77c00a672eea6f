package com.welrorel.protection.android;

import app.tango.o.TimingRecorder;

/**
 * Supplier that returns the result of {@code removeErrorHandler.Protection} for the stored
 * {@code TimingRecorder} and wrapped supplier.
 */
final class registerForContextMenu implements com.welrorel.protection.functional.setSubclassErrorHandlingOn {
    private final TimingRecorder getToken;
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn protection;

    public registerForContextMenu(TimingRecorder config, com.welrorel.protection.functional.setSubclassErrorHandlingOn supplier) {
        this.getToken = config;
        this.protection = supplier;
    }

    @Override
    public final Object getToken() {
        // The wrapped supplier is passed along without being called, so
        // removeErrorHandler.Protection decides whether and when it runs.
        return removeErrorHandler.Protection(getToken, protection);
    }
}
