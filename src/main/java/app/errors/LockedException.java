/*
 * Message-less Throwable subtype; catching Exception or RuntimeException will not catch it.
 */
package app.errors;

public final class LockedException extends Throwable {
    public LockedException() {
    }
}
