/*
 * Holds one shared CancellationException with the message canceled; CancelCallback.cancel passes
 * this same object on every call.
 */
package app.zipline.bridge;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;

public final class CancelConstants {
    @NotNull
    public static final CancellationException canceledException = new CancellationException("canceled");
}
