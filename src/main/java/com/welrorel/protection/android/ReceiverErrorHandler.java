package com.welrorel.protection.android;

/**
 * Passes each error, with the captured receiver, to Protection.logError and returns its result.
 */
final class ReceiverErrorHandler implements ErrorHandler {
    private final com.welrorel.protection.functional.Receiver receiver;

    public ReceiverErrorHandler(com.welrorel.protection.functional.Receiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final boolean handleError(Throwable error) {
        return Protection.logError(this.receiver, error);
    }
}
