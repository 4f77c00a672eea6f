package app.messaging.retry

import java.util.Random
import kotlin.math.pow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber
import org.jivesoftware.smack.sasl.SASLErrorException

/**
 * RetryPolicy that rethrows every SASL error and every third error that is not related to SASL
 */
internal class RetryPolicy {
    private val random = Random()

    /**
     * Number of retry attempts so far, it is increased on every retriable error in [delayFor]
     * and before every execution of [ExecuteAfterDelayCoroutine]
     */
    var attempts: Int = 0

    /**
     * Number of [SASLErrorException] received so far
     */
    var saslErrorCount: Int = 0

    /**
     * Seconds, despite the name maxAttempts. After SASL error 1 or 2: zero. Otherwise attempts 3
     * gives 8..17 s, attempts 6 gives 64..73 s, attempts 7+ gives 60..179 s.
     */
    val nextDelay
        get(): Duration {
            // A third or later SASL error falls back to the attempts-based delay.
            val maxAttempts = when (saslErrorCount) {
                // no delay after the first and the second SASL error
                1, 2 -> 0
                else -> when {
                    // up to 6 attempts the delay grows exponentially
                    attempts <= 6 -> 2.0.pow(attempts).toInt() + random.nextInt(10)
                    // after 6 attempts we start retrying between 1 to 3 minutes
                    else -> random.nextInt(120) + 60
                }
            }
            return maxAttempts.seconds
        }

    /**
     * SASL errors are always rethrown, after counting them. Other errors are rethrown when
     * attempts + 1 is a multiple of 3.
     */
    fun delayFor(throwable: Throwable): Duration {
        return when (throwable) {
            is SASLErrorException ->
                // when SASL error we do not retry the connection
                saslErrorCount++.let { throw throwable }

            else ->
                (attempts + 1)
                    .let {
                        // A rethrown error leaves attempts unchanged, e.g. attempts 2 gives 3 and
                        // throws, keeping attempts at 2.
                        if (it % 3 == 0) {
                            // every 3 retriable errors we throw the throwable
                            throw throwable
                        } else {
                            // This assignment yields Unit; the next let ignores it and reads
                            // nextDelay with the new count.
                            attempts = it
                        }
                    }.let { nextDelay }
                    .also {
                        Timber.tag("MESSAGING_TAG")
                        Timber.w(
                            throwable,
                            " waiting %s ... ",
                            it,
                        )
                    }
        }
    }
}
