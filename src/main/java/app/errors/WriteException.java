/*
 * Throwable subtype without message or cause; catching Exception misses it.
 */
package app.errors;

public final class WriteException extends Throwable {
    public WriteException() {
    }
}
