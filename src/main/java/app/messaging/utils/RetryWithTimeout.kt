package app.messaging.utils

import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Runs [block] until it succeeds, waiting [delayMillis] between attempts as long as
 * [shouldRetry] accepts the failure. Gives up once [scope] is no longer active.
 */
internal class RetryWithTimeout(
    private val block: suspend () -> Any?,
    private val shouldRetry: (Throwable) -> Boolean,
    private val delayMillis: Long,
    private val timeout: Duration,
 ) {
    /**
     * Returns the first successful result. A failure that shouldRetry rejects is rethrown at once;
     * an accepted one waits delayMillis and tries again.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        while (scope.isActive) {
            try {
                return block()
            } catch (e: Throwable) {
                if (shouldRetry(e)) {
                    delay(delayMillis)
                } else {
                    throw e
                }
            }
        }
        // Reached only once scope is no longer active. toLong truncates, so a 90 s timeout reads
        // "90 seconds (1 minutes)".
        throw CancellationException("Retry timeout after ${
            timeout.toLong(
                DurationUnit.SECONDS)} seconds (${
            timeout.toLong(
                DurationUnit.MINUTES)
        } minutes)")
    }
}
