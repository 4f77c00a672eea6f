/*
 * Bare Throwable subtype with no data; not reachable through a catch of Exception.
 */
package app.errors;

public final class YieldException extends Throwable {
    public YieldException() {
    }
}
