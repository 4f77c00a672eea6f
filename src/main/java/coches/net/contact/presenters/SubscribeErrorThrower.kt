package coches.net.contact.presenters

import gd0.e_2

/**
 * Rethrows every error it receives, so failures in the state stream are never silently dropped.
 */
object SubscribeErrorThrower : e_2<Throwable> {
    override fun accept(it: Throwable) {
        throw it
    }
}
