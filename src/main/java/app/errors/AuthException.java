/*
 * Bare Throwable subtype without message; only its type tells it apart.
 */
package app.errors;

public final class AuthException extends Throwable {
    public AuthException() {}
}
