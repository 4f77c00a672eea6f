/*
 * Throwable subtype with no fields; it lies outside the Exception hierarchy.
 */
package app.errors;

public final class TimeoutException extends Throwable {
    public TimeoutException() {
    }
}
