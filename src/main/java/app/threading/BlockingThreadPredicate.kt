/*
 * Returns true when the current thread's name contains the Firebase blocking-thread prefix.
 */
package app.threading

class BlockingThreadPredicate : () -> Boolean {
    override fun invoke(): Boolean {
        val isBlockingThread = { ThreadChecks.assertions.currentThreadName().contains("Firebase Blocking Thread #") }

        return isBlockingThread()
    }

}
