package coches.net.contact.presenters

import gd0.e_2

/**
 * Same behaviour as SubscribeErrorThrower, kept separate for errors from the view event stream.
 */
object EventErrorThrower : e_2<Throwable> {
    override fun accept(it: Throwable) {
        throw it
    }
}
