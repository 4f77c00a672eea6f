/*
 * Treats every accepted event as a DetailScreenAction and dispatches it to the store's actions.
 */
package ad.detail.ui

import coches.net.detail.screen.DetailScreenAction
import coches.net.detail.screen.DetailScreenStore

class DetailEventConsumer<T>(
    val store: DetailScreenStore
): jr.e_2<T> {
    override fun accept(event: T) {
        val action = event as DetailScreenAction
        store.actions.dispatch(action)
    }
}
