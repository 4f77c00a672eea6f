package app.tango.protection;

/** The server's answer could not be read. */
public final class ParsingException extends Exception {
    public ParsingException(String message, Throwable cause) {
        super(message, cause);
    }
}
