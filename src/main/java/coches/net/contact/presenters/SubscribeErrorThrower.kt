/*
 * Error consumer that rethrows whatever it receives instead of handling it.
 */
package coches.net.contact.presenters

import io.reactivex.rxjava3.functions.Consumer

object SubscribeErrorThrower : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        throw error
    }
}
