/*
 * Bare Throwable subtype; catching Exception will not catch this one.
 */
package app.errors;

public final class UnauthorizedException extends Throwable {
    public UnauthorizedException() {
    }
}
