/*
 * Builds the log message for a check that failed off a blocking thread.
 */
package app.threading

object BlockingThreadViolationMessage : () -> String {

    override fun invoke(): String {
        return "Must be called on a blocking thread, was called on ${ThreadChecks.assertions.currentThreadName()}."
    }
}
