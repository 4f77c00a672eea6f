/*
 * Checked throwable with no state; it extends Throwable directly rather than Exception.
 */
package app.actions3;

public final class ActionException extends Throwable {
}
