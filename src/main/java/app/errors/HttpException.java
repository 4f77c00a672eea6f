/*
 * Throwable subtype without message; it sits outside the Exception hierarchy.
 */
package app.errors;

public final class HttpException extends Throwable {
    public HttpException() {}
}
