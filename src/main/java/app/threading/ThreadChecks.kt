/*
 * Wraps two executor services in ExecutorWrapper instances and provides checks based on the
 * current thread's name. The background and lightweight executors share the first service, and the
 * blocking executor wraps the second. The companion holds one shared ThreadAssertions, which
 * assertBackgroundThread and this package's predicate and message objects use to read the thread
 * name.
 */
package app.threading

import android.util.Log
import dn.m_2
import java.util.concurrent.ExecutorService

class ThreadChecks(
    backgroundExecutorService: ExecutorService,
    blockingExecutorService: ExecutorService
) {

    val backgroundExecutor = ExecutorWrapper(backgroundExecutorService)

    /**
     * This wraps the same service as backgroundExecutor, so work on either one goes to the same
     * service.
     */
    val lightweightExecutor = ExecutorWrapper(backgroundExecutorService)

    init {
        m_2.e(null)
    }

    val blockingExecutor = ExecutorWrapper(blockingExecutorService)

    companion object {

        val assertions = ThreadAssertions()

        @JvmStatic
        fun assertBackgroundThread() {
            val isBackgroundThread = { assertions.currentThreadName().contains("Firebase Background Thread #") }
            val violationMessage = { "Must be called on a background thread, " +
                    "was called on ${assertions.currentThreadName()}." }
            assertions.check(isBackgroundThread, violationMessage)
        }
    }

    class ThreadAssertions {
        // Only logs the violation; execution continues on the current thread.
        fun check(predicate: () -> Boolean, messageProvider: () -> String) {
            if (!predicate()) {
                val message = messageProvider()

                // Logs only when the FirebaseCrashlytics tag is loggable at DEBUG. Android's
                // default level is INFO, so violations are silent unless that is raised.
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }
            }
        }

        fun currentThreadName(): String {
            return Thread.currentThread().name
        }
    }
}
