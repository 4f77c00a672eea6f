/*
 * Shared stateless consumer that logs the name of each received Action at debug level, prefixed
 * with the text Message consumed.
 */
package app.filter.state;

import logging.DebugLog;

import app.core.NetworkHelpers;

public final class MessageConsumedLogger<T> implements jr.e_2 {
    public static final MessageConsumedLogger INSTANCE;

    static {
        INSTANCE = new MessageConsumedLogger<>();
    }

    @Override
    public final void accept(Object object) {
        // Input that is not an Action throws ClassCastException here.
        Action action = (Action) object;
        DebugLog.logger.debug(NetworkHelpers.concat("Message consumed ", action.name));
    }
}
