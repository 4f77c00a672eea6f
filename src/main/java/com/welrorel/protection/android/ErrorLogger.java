/*
 * Adapts LogHelper.warn to the Receiver interface with one stateless shared INSTANCE; a non-String
 * message fails the cast with ClassCastException.
 */
package com.welrorel.protection.android;

import app.tango.support.LogHelper;

/** Logs each message at warning level. */
final class ErrorLogger implements com.welrorel.protection.functional.Receiver {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public ErrorLogger() {
    }

    @Override
    public final void accept(Object message) {
        LogHelper.warn((String) message);
    }
}
