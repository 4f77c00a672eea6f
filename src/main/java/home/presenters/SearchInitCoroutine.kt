/*
 * Starts the home search: waits for the config, then subscribes a count observer that sends each
 * filter count as a CountEvent. After that it sends the config, which fills the pickers, and runs
 * the first search.
 */
package home.presenters

import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.rx3.await

suspend fun searchInitCoroutine(delegate: SearchHomeDelegate) {
    val config = delegate.bconfRepository.getBconf().await()

    delegate.filterCount.subscribe(
        SearchCountObserver(delegate)
    )

    delegate.send(config)
    delegate.launchSearch()
}

class SearchCountObserver(
    val delegate: SearchHomeDelegate
) : Consumer<Int> {

    override fun accept(count: Int) {
        delegate.send(
            CountEvent(
                filterCount = count
            )
        )
    }
}
