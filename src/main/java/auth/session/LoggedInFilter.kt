/*
 * Rx predicate that passes a session Optional only when it holds a value, so empty ones are
 * dropped before UserIdMapper calls get.
 */
package auth.session

import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

object LoggedInFilter : Predicate<Optional<Session>> {
    override fun test(session: Optional<Session>): Boolean {
        return session.isPresent()
    }
}
