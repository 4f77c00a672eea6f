package auth.session

import jr.i_2
import optional.Optionals

/**
 * Passes only emissions that hold a session, so a later get() finds one.
 */
object LoggedInFilter : i_2<Optionals<Session>> {
    override fun test(obj: Optionals<Session>): Boolean {
        return obj.isPresent()
    }
}
