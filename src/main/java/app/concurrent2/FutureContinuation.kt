/*
 * Runnable that delivers an ObservableFuture's outcome to the continuation. A cancelled future
 * calls x(null); otherwise the continuation resumes with the value from a_2.h or with the
 * failure's cause.
 */
package app.concurrent2

import cs.k_2
import futures.ObservableFuture
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import app.concurrent2.a_2

class FutureContinuation<T>(
    val futureToObserve: ObservableFuture<T>,
    val continuation: k_2<T>
) : Runnable {

    override fun run() {
        if (futureToObserve.isCancelled) {
            continuation.x(null)
        } else {
            try {
                val result = a_2.h(futureToObserve)
                continuation.resume(result)
            } catch (e: ExecutionException) {
                // The ExecutionException wrapper is dropped before resuming.
                continuation.resumeWithException(e.cause!!)
            }
        }
    }

}
