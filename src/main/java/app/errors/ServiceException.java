/*
 * Throwable holding a message and details; getMessage returns the stored message, never details,
 * so details is reachable only through its field.
 */
package app.errors;

public final class ServiceException extends Throwable {

    public final String details;
    public final String message;

    public ServiceException(String message, String details) {
        this.message = message;
        this.details = details;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
