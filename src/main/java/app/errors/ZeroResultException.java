/*
 * Throwable subtype carrying nothing but its type; extends Throwable directly.
 */
package app.errors;

public final class ZeroResultException extends Throwable {
    public ZeroResultException() {
    }
}
