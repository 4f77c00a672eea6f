/*
 * Waits for the retry policy's next delay, then re-emits everything from signal into the
 * collector.
 */
package app.messaging.retry

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ExecuteAfterDelayCoroutine(
    private val retryPolicy: RetryPolicy,
    private val signal: Flow<Unit>,
) {
    suspend fun run(scope: FlowCollector<Unit>): Unit {
        // The attempt is counted before the delay is read, so a first run with no SASL errors
        // waits 2 to 11 seconds.
        retryPolicy.attempts++
        delay(retryPolicy.nextDelay)
        scope.emitAll(signal)
    }
}
