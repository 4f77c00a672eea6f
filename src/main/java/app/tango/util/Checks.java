/*
 * Null checks that throw a NullPointerException with no message and otherwise return the value
 * unchanged, so they can wrap an expression inline.
 */
package app.tango.util;

/** Argument checks of the protection client. */
public final class Checks {
    private Checks() {
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T notNull(T value) {
        return requireNonNull(value);
    }
}
