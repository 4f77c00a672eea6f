/*
 * A checked exception, optionally with a message, that adds nothing beyond Exception.
 */
package app.error;

public final class FilterException extends Exception {
  public FilterException() {}

  public FilterException(String message) {
    super(message);
  }
}
