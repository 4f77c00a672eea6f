/*
 * Bare Throwable subtype; catch blocks for Exception do not catch it.
 */
package app.errors;

public final class EmptyResultException extends Throwable {
    public EmptyResultException() {}
}
