/*
 * Message-less Throwable subtype whose only information is its own type.
 */
package app.errors;

public final class FetchException extends Throwable {
    public FetchException() {}
}
