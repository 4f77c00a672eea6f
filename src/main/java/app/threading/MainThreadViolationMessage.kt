/*
 * Builds the log message for a check that failed on the main thread.
 */
package app.threading

object MainThreadViolationMessage : () -> String {

    override fun invoke(): String {
        return "Must not be called on a main thread, was called on ${ThreadChecks.assertions.currentThreadName()}."
    }
}
