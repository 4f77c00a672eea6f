/*
 * Throwable subtype with no message or cause; identified only by class.
 */
package app.errors;

public final class OfflineException extends Throwable {
    public OfflineException() {}
}
