/*
 * Throwable subtype carrying no data; callers distinguish it by type alone.
 */
package app.errors;

public final class BadRequestException extends Throwable {
    public BadRequestException() {}
}
