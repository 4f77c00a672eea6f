/*
 * Binds the debug flag, logger and clock so that Protection.logExpiry can be used wherever a
 * Receiver is expected.
 */
package com.welrorel.protection.android;

/** Logs, when debugging, how long each token handed out stays valid. */
final class ExpiryLogger implements com.welrorel.protection.functional.Receiver {
    private final boolean debug;
    private final com.welrorel.protection.functional.Receiver logger;
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn clock;

    public ExpiryLogger(boolean debug, com.welrorel.protection.functional.Receiver logger,
            com.welrorel.protection.functional.setSubclassErrorHandlingOn clock) {
        this.debug = debug;
        this.logger = logger;
        this.clock = clock;
    }

    @Override
    public final void accept(Object value) {
        // The value must be a lambda$handleToken$5; any other type fails the cast with
        // ClassCastException before logExpiry runs.
        Protection.logExpiry(debug, logger, clock, (com.welrorel.protection.model.lambda$handleToken$5) value);
    }
}
