package app.tango.internal;

/** A failure to encode a payload. */
public final class EncodingException extends IllegalStateException {
    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
