/*
 * Adapts LogHelper.debug to the Receiver interface; accept casts its argument to String, so any
 * other type throws ClassCastException.
 */
package com.welrorel.protection.android;

import app.tango.support.LogHelper;

/** Logs each message at debug level. */
final class DebugLogger implements com.welrorel.protection.functional.Receiver {
    public static final DebugLogger INSTANCE = new DebugLogger();

    public DebugLogger() {
    }

    @Override
    public final void accept(Object message) {
        LogHelper.debug((String) message);
    }
}
