/*
 * An IllegalStateException whose cause is held in its own field and returned by the overridden
 * getCause().
 */
package app.tango.support;

public final class WrappedStateException extends IllegalStateException {
    private static int counter;
    private static int parity = 1;
    private Throwable wrappedCause;

    public WrappedStateException(String message, Throwable cause) {
        super(message);
        // Throwable code that calls getCause(), such as stack trace printing, still sees this
        // cause; a null cause makes getCause() return null.
        wrappedCause = cause;
    }

    @Override
    public final Throwable getCause() {
        int i = counter;
        Throwable e = wrappedCause;
        int i1 = ((i | 0x1b) << 1) - ~-(~i & 0x1b | i & ~0x1b) - 1;
        parity = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 39 / 0;
        }
        return e;
    }
}
