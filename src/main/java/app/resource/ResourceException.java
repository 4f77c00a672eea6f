/*
 * An unchecked exception that only passes a message and a cause to RuntimeException.
 */
package app.resource;

public final class ResourceException extends RuntimeException {
  public ResourceException(String message, Throwable cause) {
    super(message, cause);
  }
}
