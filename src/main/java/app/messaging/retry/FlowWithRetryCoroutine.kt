/*
 * Waits for the delay the policy gives for a failure, then returns true; if delayFor throws, the
 * error propagates instead.
 */
package app.messaging.retry

import kotlinx.coroutines.delay

internal class FlowWithRetryCoroutine(
    private val retryPolicy: RetryPolicy,
) {
    suspend fun retry(cause: Throwable): Boolean = kotlin.run {
        delay(retryPolicy.delayFor(cause))
        true
    }
}
