package app.messaging.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the values of [upstream] at most once per 700 ms.
 *
 * Values are emitted immediately. Any values emitted from [upstream] within 700 ms
 * of the last emitted value are discarded. Once that time has passed, the next value
 * emitted by [upstream] is forwarded again.
 *
 * @param upstream the [Flow] whose values are forwarded.
 */
internal class ThrottleCollector<T>(private val upstream: Flow<T>) {
    suspend fun collectThrottled(collector: FlowCollector<T>) {
        upstream.collect(ThrottledEmitter(collector))
    }

    private class ThrottledEmitter<T>(
        private val downstream: FlowCollector<T>,
    ) : FlowCollector<T> {
        /**
         * Starting at zero lets the first value through, because the current time is far more than
         * 700 ms past zero.
         */
        private var lastEmit = 0L

        override suspend fun emit(value: T) {
            val now = System.currentTimeMillis()
            // The check is strictly greater, so a value exactly 700 ms after the last one is
            // dropped. Dropped values are never delivered later.
            if ((now - lastEmit) > 700) {
                lastEmit = now
                downstream.emit(value)
            }
        }
    }
}
