/*
 * Waits, then re-emits everything from flow into the collector to reconnect; the wait is zero when
 * immediate is set, otherwise the retry policy's next delay.
 */
package app.messaging.retry

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

internal class ReconnectCoroutine(
    private val immediate: Boolean,
    private val retryPolicy: RetryPolicy,
    private val flow: Flow<Unit>,
) {
    suspend fun run(scope: FlowCollector<Unit>) {
        retryPolicy.let {
            // With no SASL errors and 3 attempts, nextDelay is 8 plus 0 to 9, so the wait is 8 to
            // 17 seconds.
            val delay = if (immediate) 0.seconds else it.nextDelay
            Timber.tag("MESSAGING_TAG")
            Timber.d("reconnecting in %s ...", delay)
            delay(delay)
            scope.emitAll(flow)
        }
    }
}
