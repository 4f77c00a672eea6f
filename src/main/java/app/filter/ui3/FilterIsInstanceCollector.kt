/*
 * Forwards only FormState.SearchForm values to the wrapped collector, with an unchecked cast to T,
 * and drops every other emission.
 */
package app.filter.ui3

import coches.net.filter.FormState
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector<T>(private val upstream: FlowCollector<T?>) : FlowCollector<@ParameterName(name = "value") Any?> {
    override suspend fun emit(value: Any?) {
        if (value is FormState.SearchForm) {
            upstream.emit(value as T)
        }
    }
}
