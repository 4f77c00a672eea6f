/*
 * Adds each list of indices, after mapping, to the shared set, so repeated indices are stored
 * once.
 */
package app.ui.compose2

import kotlinx.coroutines.flow.FlowCollector

internal class ImpressionsEmitter<T>(
    private val set: MutableSet<T>,
    private val mapper: (Int) -> T
) : FlowCollector<List<Int>> {

    override suspend fun emit(value: List<Int>) {
        set.addAll(value.map(mapper))
    }
}
